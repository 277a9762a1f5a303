/*
 * Hooks the channel into application events: on proxy creation it passes the Application to
 * ChannelSDK.appInit, the singleton that later handles init, login and pay. The
 * attach-base-context, configuration-change and terminate hooks are empty, so those events do
 * nothing here.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.plugin.IApplicationPlusListener;

/**
 * 实现IApplicationPlusListener接口，将自定义Application同时用于其他渠道创建Application
 */
public class ChannelProxyApplication implements IApplicationPlusListener {

    // 重写onProxyCreate，加上ChannelSDK（替换为相应的渠道SDK）初始化逻辑
    @Override
    public void onProxyCreate(Application app) {
        ChannelSDK.getInstance().appInit(app);
    }

    /**
     * 渠道自行AttachBaseContext回调方法
     */
    @Override
    public void onProxyAttachBaseContext(Application app,Context base) {

    }

    /**
     * 渠道自行OnConfigurationChanged回调方法
     */
    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    /**
     * 渠道自行OnTerminate回调方法
     */
    @Override
    public void onProxyTerminate() {

    }
}
