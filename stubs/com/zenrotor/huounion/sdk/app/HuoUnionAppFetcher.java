// Stand-in for the union SDK: where app results reach the game; each is written as a log line.
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionAppFetcher {
    private static boolean initialized = false;

    public static void onResult(int code, String msg) {
        initialized = code == 1;
        LogUtils.i("HuoUnionAppFetcher.onResult(" + code + "," + msg + ")");
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void onExistResult(int code) {
        LogUtils.i("HuoUnionAppFetcher.onExistResult(" + code + ")");
    }
}
