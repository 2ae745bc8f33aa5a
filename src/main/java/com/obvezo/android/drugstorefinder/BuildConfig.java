package com.obvezo.android.drugstorefinder;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
