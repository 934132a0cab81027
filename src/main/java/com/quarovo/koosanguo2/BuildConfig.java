package com.quarovo.koosanguo2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
