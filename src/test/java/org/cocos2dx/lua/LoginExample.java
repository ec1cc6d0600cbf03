package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Not a test: the engine's part, which starts AppActivity and makes the game's Lua calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {
    static AppActivity game;

    // As the engine does: calls Login on the GL thread, then runs what it posts to the UI thread
    // and what that hands back.
    static <T> T onGlThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        FutureTask<T> handedBack = new FutureTask<>(() -> null);
        game.runOnGLThread(task);
        T result = task.get();
        shadowOf(getMainLooper()).idle();
        game.runOnGLThread(handedBack);
        handedBack.get();
        return result;
    }

    static void onGlThread(Runnable call) throws Exception {
        onGlThread(Executors.callable(call));
    }

    static void keepPlaying() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("user info returns " + onGlThread(Login::onUserButtonClicked));
        System.out.println("login returns " + onGlThread(Login::onLoginButtonClicked));
        onGlThread(Login::onSwitchAccountButtonClicked);
        onGlThread(() -> Login.onPayButtonClicked(6, "1", "60 gems", "gems60"));
        onGlThread(Login::onLogoutButtonClicked);
        onGlThread(Login::GameOut);
        keepPlaying();
    }
}
