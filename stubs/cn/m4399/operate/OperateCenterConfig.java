// Stand-in for the game platform SDK's settings, which is not rebuilt: it takes them and keeps none.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    public enum PopWinPosition { POS_LEFT }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            return this;
        }

        public Builder setPopWinPosition(PopWinPosition popWinPosition) {
            return this;
        }

        public Builder setSupportExcess(boolean supportExcess) {
            return this;
        }

        public Builder setGameKey(String gameKey) {
            return this;
        }

        public OperateCenterConfig build() {
            return new OperateCenterConfig();
        }
    }
}
