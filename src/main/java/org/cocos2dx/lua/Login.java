/*
 * Connects a Cocos2d-x Lua game to the OperateCenter SDK for login, account switching, logout,
 * payment and quitting. setContext must run first: it stores the activity and SDK instance in
 * static fields, configures the SDK and registers its global callbacks, and every other method
 * uses those fields. Button methods post SDK calls to the UI thread. SDK results come back through
 * listeners that build a status string with onUserButtonClicked and pass it to a named Lua global
 * function through callLua on the GL thread.
 */
package org.cocos2dx.lua;

import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Login{   
	
	public static final String TAG = "4399Login:";
	/**
	 * Used both to post SDK calls to the UI thread and to post Lua calls to the GL thread, so it
	 * must be set before any other method runs.
	 */
	private static Cocos2dxActivity context = null;
    static OperateCenterConfig mOpeConfig ;
    static OperateCenter mOpeCenter;
    static User user;
    /**
     * Records which flow last built a status string: 1 for login, 2 for the switch callback from
     * init, 3 for the switch button; onUserButtonClicked resets it to 0.
     */
    private static int step = 0;
    /**
     * Written from SDK callbacks; onUserButtonClicked declares a local of the same name, so inside
     * it this field is hidden.
     */
    private static String strLogin;
    public static void setContext(Cocos2dxActivity act,OperateCenter mOpeCenterMain) {
        context = act;
        mOpeCenter = mOpeCenterMain;
            
        mOpeConfig = new OperateCenterConfig.Builder(context)
                .setDebugEnabled(false)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .setSupportExcess(false)
                .setGameKey("109751")
                .build();
                
        mOpeCenter.setConfig(mOpeConfig);

        mOpeCenter.init(context, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean accountLoggedIn, User accountInfo) {
                // The check runs only when Java assertions are enabled; otherwise this callback
                // does nothing.
                assert (accountLoggedIn == mOpeCenter.isLogin());
            }

            @Override
            public void onUserAccountLogout(boolean isInGame, int accountLogoutCode) {
                // After a logout, Lua gets the fresh status through the same changeAccount
                // function used for switches.
                strLogin = onUserButtonClicked();
                callLua("changeAccount",strLogin);
            }

            @Override
            public void onSwitchUserAccountFinished(User accountInfo) {

            	Log.d(TAG, "Switch Account: " );
                step = 2;
                strLogin = onUserButtonClicked();
                callLua("changeAccount",strLogin);

            }
        });
    }

    // Lua runs on the GL thread: the SDK's callbacks on the UI thread hand their calls to it.
    private static void callLua(final String function, final String argument) {
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, argument);
            }
        });
    }


    //GameOut Button Clicked...
    public static void GameOut() {
    	context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            	OperateCenter.OnQuitGameListener
                		onQuitGameListener = new OperateCenter.OnQuitGameListener() {

            		@Override
            		public void onQuitGame(boolean shouldQuit) {
            			Log.d(TAG, "GameOut Button shouldQuit..." + shouldQuit);
	                    if (shouldQuit) {
	                    	Log.d(TAG, "GameOut Button shouldQuit2...");
	                        // Ends the whole process; when shouldQuit is false the game keeps
	                        // running and nothing is sent to Lua.
	                        System.exit(0);
	                    }
				
            		}
            	};
                Log.d(TAG, "GameOut Button Clicked...");
                mOpeCenter.shouldQuitGame(context, onQuitGameListener);
                
            }
        });
    }
    
    //Button: Get User Info
    public static String onUserButtonClicked() {
        String strLogin;
        User currentAccount = mOpeCenter.getCurrentAccount();
        Log.d(TAG, "Get User info Button Clicked...");
        boolean bLogin = mOpeCenter.isLogin();
        // For example, uid 12345 and state abc give
        // {'puid':12345,'token':'abc','channel':1,'isLogin':1,'isStart':1}. The uid is inserted
        // without quotes, while the token is quoted.
        if (bLogin || !"".equals(currentAccount.getUid())) {
            strLogin = "{'puid':"+currentAccount.getUid()+",'token':'" +
               currentAccount.getState() + "','channel':1,'isLogin':1,'isStart':1}";
        } else {
            strLogin = "{'isLogin':0,'isStart':1}";
            Log.d(TAG, strLogin);
        }
        
        step = 0;
        return strLogin;
    }
    
        //Button: Login  
    public static String onLoginButtonClicked() {

        step = 1;

        // When already logged in, no dialog opens and the method just returns the current status.
        if (!mOpeCenter.isLogin()) {
            //Login
        	context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	 mOpeCenter.login(context, new OperateCenter.OnLoginFinishedListener() {
                         @Override
                         public void onLoginFinished(boolean success,
                                                     int resultCode,
                                                     User userInfo) {

                        	 Log.d(TAG, "Login: success" + success);
	               	           // A failed login sends nothing to Lua.
	               	           if(success){
	               	                strLogin = onUserButtonClicked();
	                     	        callLua("javacallLuaLoginSuccess",strLogin);

	               	           }
                         }
                     });
                    
                }
            });   
       	}
        
        Log.d(TAG, "isLogin: " + mOpeCenter.isLogin() );
            
        // Login runs asynchronously on the UI thread, so this return may reflect the state before
        // the dialog finishes. A successful result reaches Lua later through
        // javacallLuaLoginSuccess.
        return onUserButtonClicked();
    }
    

    //Button: Switch Account  
    public static void onSwitchAccountButtonClicked() {
    	
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOpeCenter.switchAccount(context, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean success, int accountLoginCode, User userInfo) {
                    	Log.d(TAG, "Login: " + success + ", " + accountLoginCode );
                    	String message = OperateCenter.getResultMsg(accountLoginCode);
                    	message = message+": "+ userInfo;

                    	Log.d(TAG, "onSwitchAccountButtonClicked: " );
                    	step = 3;
                    	// Runs whether or not the switch succeeded, so Lua always gets
                    	// changeAccount with whatever account is now current.
                    	strLogin = onUserButtonClicked();
            	        callLua("changeAccount",strLogin);

                    }
                });
            }
        });
    }

    //Button: Logout   
    public static void onLogoutButtonClicked() {
        Log.d(TAG, "Logout Button Clicked...");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is sent to Lua here; the only logout path to Lua in this class is the
                // onUserAccountLogout callback registered in setContext.
                mOpeCenter.logout();
            }
        });
    }
    
    //Button: Pay
    public static void onPayButtonClicked( final int pMoneyAmount,
    		final String pServerId, final String pProductName, final String pProductId) {
        Log.d(TAG, "Pay Button Clicked...");
        // Called on the caller's thread before recharge is posted, so the server id is already set
        // when the recharge starts.
        mOpeCenter.setServer(pServerId);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
        		mOpeCenter.recharge(context,
        				pMoneyAmount,
        				pProductId,
        				pProductName, 
        				new OperateCenter.OnRechargeFinishedListener() {
        					@Override
        					public void onRechargeFinished(boolean success, int resultCode, String message) {
        						 Log.d(TAG, "Pay: [" + success
              								+ ", " + resultCode + ", " + message + "]");
        						// Lua receives "1" on success and "2" for any failure, whatever
        						// the resultCode.
        						if(success)
        							 callLua("javacallLuaPayReturn","1");
        						else
        							 callLua("javacallLuaPayReturn","2");
        						}
        					});
            }
        });
    }  
    
}
