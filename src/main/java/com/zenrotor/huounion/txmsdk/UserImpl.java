/*
 * Implements the union SDK's user interface by forwarding each call to the ChannelSDK singleton.
 * Creating it starts channel init, and while the SDK is not yet initialized, login reruns that
 * init instead of logging in. Login and logout clear the switch-account flag and switchLogin sets
 * it, so network failure results carry the flow they came from.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;

public class UserImpl implements IUser {
    public UserImpl(Activity c) {
        ChannelSDK.getInstance().sdkInitWrapper();
    }

    @Override
    public void hideFloatButton() {
        ChannelSDK.getInstance().hideFloatButton();
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void login() {
        // Reports -1 "登录失败" first. With no activity it also reports -1 "游戏资源加载失败"; otherwise it
        // reruns init, which opens the picker itself when no login is stored.
        if (!HuoUnionAppFetcher.isSDKInitialized()){
            HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            if (HuoUnionSDK.getInstance().getContext() == null) {
                HuoUnionAppFetcher.onResult(-1, "游戏资源加载失败");
                return;
            }
            ChannelSDK.getInstance().sdkInitWrapper();
            return;
        }
        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().sdkLogin();
    }

    @Override
    public void logout() {
        ChannelSDK.getInstance().setSwitchAccount(false);
        ChannelSDK.getInstance().logout();
    }

    @Override
    public void showAccountCenter() {
        ChannelSDK.getInstance().showAccountCenter();
    }

    @Override
    public void showFloatButton() {
        ChannelSDK.getInstance().showFloatButton();
    }

    @Override
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        ChannelSDK.getInstance().submitRoleEvent(userInfo);
    }

    @Override
    public void switchLogin() {
        ChannelSDK.getInstance().setSwitchAccount(true);
        ChannelSDK.getInstance().switchAccount();
    }
}
