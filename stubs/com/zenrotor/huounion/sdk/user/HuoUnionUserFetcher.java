// Stand-in for the union SDK: where account results reach the game; each is written as a log line.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionUserFetcher {
    public static void accountSuccess(Mem mem) {
        LogUtils.i("HuoUnionUserFetcher.accountSuccess(" + mem + ")");
    }

    public static void accountResult(int code, String msg, boolean isSwitch) {
        LogUtils.i("HuoUnionUserFetcher.accountResult(" + code + "," + msg + "," + isSwitch + ")");
    }

    public static void onLogoutFinished(int code) {
        LogUtils.i("HuoUnionUserFetcher.onLogoutFinished(" + code + ")");
    }

    public static void onSubmitRoleEventResult(int code, String msg) {
        LogUtils.i("HuoUnionUserFetcher.onSubmitRoleEventResult(" + code + "," + msg + ")");
    }
}
