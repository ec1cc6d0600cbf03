// Stand-in for the game platform's sign-in and payment SDK, which is not rebuilt. Recharges are unpaid.
package cn.m4399.operate;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.UUID;

public class OperateCenter {
    private static final int SUCCESS = 0;
    private static final int UNPAID = 1;
    private static final User SIGNED_OUT = new User("", "");
    private static int lastUid;

    public OnInitGloabListener initListener;
    public String server;
    private User account = SIGNED_OUT;

    public interface OnInitGloabListener {
        void onInitFinished(boolean accountLoggedIn, User accountInfo);
        void onUserAccountLogout(boolean isInGame, int accountLogoutCode);
        void onSwitchUserAccountFinished(User accountInfo);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User userInfo);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean shouldQuit);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String message);
    }

    public static String getResultMsg(int resultCode) {
        return resultCode == SUCCESS ? "success" : "not paid";
    }

    public void setConfig(OperateCenterConfig config) {
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void init(Context context, OnInitGloabListener listener) {
        initListener = listener;
        listener.onInitFinished(isLogin(), account);
    }

    public boolean isLogin() {
        return account != SIGNED_OUT;
    }

    public User getCurrentAccount() {
        return account;
    }

    public void login(Context context, OnLoginFinishedListener listener) {
        account = new User(String.valueOf(++lastUid), UUID.randomUUID().toString());
        Toast.makeText(context, "Signed in as " + account.getUid(), Toast.LENGTH_SHORT).show();
        listener.onLoginFinished(true, SUCCESS, account);
    }

    public void switchAccount(Context context, OnLoginFinishedListener listener) {
        login(context, listener);
    }

    public void logout() {
        account = SIGNED_OUT;
        initListener.onUserAccountLogout(true, SUCCESS);
    }

    public void shouldQuitGame(Context context, OnQuitGameListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuitGame(true))
                .setNegativeButton("Keep playing", (dialog, which) -> listener.onQuitGame(false))
                .show();
    }

    public void recharge(Context context, int amount, String productId, String productName,
            OnRechargeFinishedListener listener) {
        listener.onRechargeFinished(false, UNPAID, getResultMsg(UNPAID));
    }
}
