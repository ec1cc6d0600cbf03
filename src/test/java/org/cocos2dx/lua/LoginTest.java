/*
 * Robolectric tests that drive Login through LoginExample's onGlThread. That helper runs each call
 * on the GL thread and drains the main looper before returning. The tests then compare what Login
 * returns with the Lua calls the stub bridge logs. Each test needing other SDK behaviour replaces
 * the OperateCenter through Login.setContext with an anonymous subclass that overrides one method.
 * Expected strings come from the stub's current account, so they hold only for the account present
 * when they are built.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.LoginExample.game;
import static org.cocos2dx.lua.LoginExample.keepPlaying;
import static org.cocos2dx.lua.LoginExample.onGlThread;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The text Login returns or sends to Lua when no account is signed in; the single quotes are
     * part of the expected text.
     */
    private static final String SIGNED_OUT = "{'isLogin':0,'isStart':1}";

    /**
     * Each test gets a fresh activity, whose onCreate gives Login a new OperateCenter that starts
     * signed out.
     */
    @Before
    public void start() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Every bridge call logged so far, in order, each as function(argument).
     */
    private static List<String> lua() {
        return ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Builds the text for the account held now: uid 3 with state abc gives
     * {'puid':3,'token':'abc','channel':1,'isLogin':1,'isStart':1}, with the uid unquoted and
     * channel fixed at 1.
     */
    private static String signedIn() {
        User user = Login.mOpeCenter.getCurrentAccount();
        return "{'puid':" + user.getUid() + ",'token':'" + user.getState()
                + "','channel':1,'isLogin':1,'isStart':1}";
    }

    @Test
    public void userInfoCountsAUidAsSignedInEvenWhenIsLoginIsFalse() throws Exception {
        Login.setContext(game, new OperateCenter() {
            @Override
            public boolean isLogin() {
                return false;
            }
        });
        // The stub's login still stores an account with a uid, so only isLogin says signed out.
        onGlThread(Login::onLoginButtonClicked);
        assertEquals(signedIn(), onGlThread(Login::onUserButtonClicked));
    }

    @Test
    public void loginSendsOnlyASuccessToLuaAndReturnsTheStringOfTheMoment() throws Exception {
        // The first login returns the signed-out text, while Lua receives the success with the new
        // account.
        assertEquals(SIGNED_OUT, onGlThread(Login::onLoginButtonClicked));
        assertEquals(List.of("javacallLuaLoginSuccess(" + signedIn() + ")"), lua());
        // signedIn() is evaluated before the call, so this expects the account that was current
        // when the second login began.
        assertEquals(signedIn(), onGlThread(Login::onLoginButtonClicked));
        Login.setContext(game, new OperateCenter() {
            @Override
            public void login(Context context, OnLoginFinishedListener listener) {
                // Reports failure with code 1 and leaves the account unchanged.
                listener.onLoginFinished(false, 1, getCurrentAccount());
            }
        });
        onGlThread(Login::onLoginButtonClicked);
        // Neither the repeated login nor the failed one adds a Lua call.
        assertEquals(1, lua().size());
    }

    @Test
    public void switchesAndLogoutSendTheAccountToChangeAccount() throws Exception {
        onGlThread(Login::onLoginButtonClicked);
        String first = signedIn();
        onGlThread(Login::onSwitchAccountButtonClicked);
        String second = signedIn();
        // The GL thread takes a task that waits on this permit, so anything later posted to that
        // thread stays queued until the release.
        Semaphore rendering = new Semaphore(0);
        game.runOnGLThread(rendering::acquireUninterruptibly);
        // Fires the switch callback straight from the test thread.
        Login.mOpeCenter.initListener.onSwitchUserAccountFinished(null);
        // Only the login success and the switch's changeAccount are logged; the callback's
        // changeAccount is still queued behind the blocked thread.
        assertEquals(2, lua().size());
        // Releasing runs the queued changeAccount before the logout's call.
        rendering.release();
        onGlThread(Login::onLogoutButtonClicked);
        assertEquals(List.of("javacallLuaLoginSuccess(" + first + ")", "changeAccount(" + second + ")",
                "changeAccount(" + second + ")", "changeAccount(" + SIGNED_OUT + ")"), lua());
    }

    @Test
    public void payTellsLuaWhetherItWasPaid() throws Exception {
        // The stub's recharge never pays, which Lua receives as 2.
        onGlThread(() -> Login.onPayButtonClicked(6, "s1", "60 gems", "gems60"));
        assertEquals("s1", Login.mOpeCenter.server);
        Login.setContext(game, new OperateCenter() {
            @Override
            public void recharge(Context context, int amount, String productId, String productName,
                    OnRechargeFinishedListener listener) {
                // A paid recharge, which Lua receives as 1.
                listener.onRechargeFinished(true, 0, "paid");
            }
        });
        onGlThread(() -> Login.onPayButtonClicked(6, "s1", "60 gems", "gems60"));
        assertEquals(List.of("javacallLuaPayReturn(2)", "javacallLuaPayReturn(1)"), lua());
    }

    @Test
    public void gameOutAnsweredKeepPlayingKeepsTheGame() throws Exception {
        onGlThread(Login::GameOut);
        keepPlaying();
        // keepPlaying pressed the negative button, so the second line under Login's tag reports
        // false.
        assertEquals("GameOut Button shouldQuit...false", ShadowLog.getLogsForTag(Login.TAG).get(1).msg);
    }
}
