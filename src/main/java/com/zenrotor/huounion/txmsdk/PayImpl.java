/*
 * Implements the union SDK's pay interface by passing the order's ext string to ChannelSDK.pay,
 * which chooses between a confirmation dialog and a direct recharge. Without a game activity it
 * reports -1 instead. It accepts every method name and ignores the constructor's activity.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.IPay;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;

public class PayImpl implements IPay {
    public PayImpl(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(PayInfoWrapper wrapper, UserToken token) {
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败，关闭游戏重启试试");
            return;
        }
        String payExt = wrapper.orderInfo.getExt();
        ChannelSDK.getInstance().pay(wrapper, payExt, token);
    }
}
