package com.obdario.jinglunstudent;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
