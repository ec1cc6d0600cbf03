package com.norlerel.baoqiang;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
