// Stand-in for the union SDK: the channel settings read from an asset.
package com.zenrotor.huounion.sdk;

import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.util.CloseUtils;
import com.zenrotor.huounion.sdk.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SDKParams {
    private final Properties properties = new Properties();

    SDKParams(String assetName) {
        InputStream in = null;
        try {
            in = AppContextHelper.assets().open(assetName);
            properties.load(in);
        } catch (IOException e) {
            LogUtils.e("读取" + assetName + "失败:" + e.getMessage());
        } finally {
            CloseUtils.closeIO(in);
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(properties.getProperty(key, "false").trim());
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }
}
