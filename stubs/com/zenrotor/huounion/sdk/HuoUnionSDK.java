// Stand-in for the union SDK (host program that loads the plug-in); not the real SDK.
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrotor.huounion.sdk.plugin.IActivityListener;

public class HuoUnionSDK {
    private static final HuoUnionSDK INSTANCE = new HuoUnionSDK();
    private Activity context;
    private IActivityListener activityListener;
    private SDKParams sdkParams;

    public static HuoUnionSDK getInstance() {
        return INSTANCE;
    }

    /** The host hands the game Activity over here. */
    public void setContext(Activity context) {
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public synchronized SDKParams getSDKParams() {
        if (sdkParams == null) {
            sdkParams = new SDKParams("huounion_sdk_params.properties");
        }
        return sdkParams;
    }

    public void setActivityListener(IActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    /** The host forwards the game Activity's lifecycle to this listener. */
    public IActivityListener getActivityListener() {
        return activityListener;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
