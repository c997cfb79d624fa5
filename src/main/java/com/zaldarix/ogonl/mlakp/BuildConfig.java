package com.zaldarix.ogonl.mlakp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
