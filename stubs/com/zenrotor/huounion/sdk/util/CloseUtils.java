// Stand-in for the union SDK: closes streams quietly.
package com.zenrotor.huounion.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e("close failed: " + e.getMessage());
            }
        }
    }
}
