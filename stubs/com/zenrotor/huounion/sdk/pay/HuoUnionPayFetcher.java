// Stand-in for the union SDK: where pay results reach the game; each is written as a log line.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionPayFetcher {
    public static void onChannelPayResult(int code, String msg) {
        LogUtils.i("HuoUnionPayFetcher.onChannelPayResult(" + code + "," + msg + ")");
    }
}
