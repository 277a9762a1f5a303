// Stand-in for the union SDK: resource ids by name in the app's package.
package com.zenrotor.huounion.sdk.util;

import android.content.Context;

public class ResourceUtils {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
