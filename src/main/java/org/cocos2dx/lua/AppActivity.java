/*
 * Builds the engine's activity first, then passes this activity and a new OperateCenter to
 * Login.setContext.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import cn.m4399.operate.OperateCenter;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Login.setContext(this, new OperateCenter());
    }
}
