package com.belretix.pirateriddles3.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
