// Stand-in for the union SDK: the game Application's callbacks, forwarded to the channel.
package com.zenrotor.huounion.sdk.plugin;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationPlusListener {
    void onProxyCreate(Application app);

    void onProxyAttachBaseContext(Application app, Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
