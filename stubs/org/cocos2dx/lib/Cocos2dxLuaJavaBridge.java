// Stand-in for the Cocos2d-x engine's call into Lua, which is not rebuilt: it logs each call.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Lua";

    public static void callLuaGlobalFunctionWithString(String function, String argument) {
        Log.i(TAG, function + "(" + argument + ")");
    }
}
