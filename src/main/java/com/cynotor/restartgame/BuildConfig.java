package com.cynotor.restartgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
