// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt: a plain Activity, no GL view;
// one thread is its GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private final Executor glThread = Executors.newSingleThreadExecutor();

    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
