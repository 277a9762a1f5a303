// Stand-in for the union SDK: asset look-up.
package com.zenrotor.huounion.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

public class SDKTools {
    public static boolean assetsFileExist(Context context, String fileName) {
        try {
            String[] names = context.getAssets().list("");
            return names != null && Arrays.asList(names).contains(fileName);
        } catch (IOException e) {
            return false;
        }
    }
}
