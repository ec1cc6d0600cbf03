// Stand-in for the game platform SDK's settings, which is not rebuilt: it only holds them.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    public enum PopWinPosition { POS_LEFT }

    public boolean debugEnabled;
    public PopWinPosition popWinPosition;
    public boolean supportExcess;
    public String gameKey;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition popWinPosition) {
            config.popWinPosition = popWinPosition;
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            config.supportExcess = supportExcess;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
