// Stand-in for the union SDK: the application context the host sets at Application start.
package com.zenrotor.huounion.sdk.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

public class AppContextHelper {
    private static Context context;

    public static void init(Context context) {
        AppContextHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static AssetManager assets() {
        return context.getAssets();
    }

    public static PackageManager packageManager() {
        return context.getPackageManager();
    }

    public static String packageName() {
        return context.getPackageName();
    }
}
