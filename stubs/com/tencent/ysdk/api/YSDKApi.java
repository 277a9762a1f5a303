// Stand-in for YSDK (sign-in and billing service); not the real SDK. It holds one login in memory
// and answers every recharge unpaid.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;
import java.util.UUID;

public class YSDKApi {
    private static final String TAG = "YSDK";
    private static UserListener userListener;
    private static BuglyListener buglyListener;
    private static AntiAddictListener antiAddictListener;
    private static AntiRegisterWindowCloseListener windowCloseListener;
    private static UserLoginRet login;

    public static void setMainActivity(String activityName) {
        Log.i(TAG, "setMainActivity " + activityName);
    }

    public static void setSensitivePermissionSwitchStatus(boolean status) {
        Log.i(TAG, "setSensitivePermissionSwitchStatus " + status);
    }

    /**
     * Only logs and ignores autoLogin, whereas the real SDK initializes its modules here.
     */
    public static void init(boolean autoLogin) {
        Log.i(TAG, "init " + autoLogin);
    }

    /**
     * This listener and the two anti-addiction listeners below are stored but never called in this
     * stub, whereas the real SDK calls them on crashes and anti-addiction events.
     */
    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        windowCloseListener = listener;
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        Log.i(TAG, "setAntiAddictLogEnable " + enable);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /** Holds a fresh login for the platform and reports it with flag 0. */
    public static void login(ePlatform platform) {
        // No platform sign-in screen opens here, unlike the real SDK; the open id and tokens are
        // made up at random, and the result is posted to the main thread straight away.
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.ordinal() + 1;
        ret.open_id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        ret.nick_name = platform + "_" + ret.open_id.substring(0, 6);
        ret.pf = platform == ePlatform.QQ ? "qq_m_qq" : "wechat_wx";
        ret.pf_key = UUID.randomUUID().toString().replace("-", "");
        ret.accessToken = UUID.randomUUID().toString().replace("-", "");
        ret.payToken = UUID.randomUUID().toString().replace("-", "");
        ret.userType = 1;
        ret.loginType = 1;
        ret.create_timestamp = System.currentTimeMillis() / 1000;
        ret.update_timestamp = ret.create_timestamp;
        login = ret;
        Log.i(TAG, "login " + ret);
        reportLogin();
    }

    private static void reportLogin() {
        final UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userListener != null) {
                    userListener.OnLoginNotify(ret);
                }
            }
        });
    }

    /** Fills ret from the held login (ret 0), or sets ret 1 with empty tokens when none is held. */
    public static void getLoginRecord(UserLoginRet ret) {
        UserLoginRet held = login;
        if (held == null) {
            ret.ret = 1;
            ret.flag = 3100;
            return;
        }
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = held.platform;
        ret.open_id = held.open_id;
        ret.nick_name = held.nick_name;
        ret.pf = held.pf;
        ret.pf_key = held.pf_key;
        ret.accessToken = held.accessToken;
        ret.payToken = held.payToken;
        ret.userType = held.userType;
        ret.regChannel = held.regChannel;
        ret.loginType = held.loginType;
        ret.create_timestamp = held.create_timestamp;
        ret.update_timestamp = held.update_timestamp;
    }

    public static void logout() {
        login = null;
        Log.i(TAG, "logout");
    }

    /** Reports the held login again; false when none is held. */
    public static boolean switchUser(boolean useLaunchUser) {
        Log.i(TAG, "switchUser " + useLaunchUser);
        if (login == null) {
            return false;
        }
        reportLogin();
        return true;
    }

    /** Answers unpaid: ret 0, payState 1. */
    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] resData,
                                String ysdkExt, final PayListener listener) {
        Log.i(TAG, "recharge zoneId=" + zoneId + " saveValue=" + saveValue + " isCanChange=" + isCanChange
                + " icon=" + (resData == null ? 0 : resData.length) + " bytes ext=" + ysdkExt);
        // No payment screen opens and nothing is charged, unlike the real SDK; the listener gets
        // the same fixed result for any zone or amount.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayRet ret = new PayRet();
                ret.ret = 0;
                ret.payState = 1;
                listener.OnPayNotify(ret);
            }
        });
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleCTime, long roleLevel, long roleLevelMTime, Map<String, String> params) {
        Log.i(TAG, "reportGameRoleInfo zoneId=" + zoneId + " zoneName=" + zoneName + " roleId=" + roleId
                + " roleName=" + roleName + " roleCTime=" + roleCTime + " roleLevel=" + roleLevel
                + " roleLevelMTime=" + roleLevelMTime + " params=" + params);
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.i(TAG, "reportAntiAddictExecute ruleFamily=" + ret.ruleFamily + " type=" + ret.type + " time=" + time);
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "setAntiAddictGameStart");
    }

    public static void setAntiAddictGameEnd() {
        Log.i(TAG, "setAntiAddictGameEnd");
    }

    public static void showDebugIcon(Activity activity) {
        Log.i(TAG, "showDebugIcon");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
