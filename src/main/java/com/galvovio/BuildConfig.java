package com.galvovio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.galvovio.tetris.vivo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "vivo";
    public static final int VERSION_CODE = 92;
    public static final String VERSION_NAME = "2.3.6";
}
