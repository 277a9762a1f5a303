/*
 * Bridges the union SDK's user, pay and activity calls to YSDK through one lazily created
 * singleton. Init registers this object as the activity listener and YSDKCallback as the listener
 * for login, anti-addiction and crash reporting, then tries a login from the stored record. Login
 * either reuses that record or shows a platform picker. A successful login is reported once
 * through HuoUnionUserFetcher, gated by the shared static flag isFirstLoginNotify. Pay parses the
 * order's ext JSON, may show a confirmation dialog, then calls YSDK recharge, and callYsdkPaying
 * marks a recharge in flight until onResume or a failure resolves it. Anti-addiction instructions
 * are shown one at a time, and closing a forced one logs out.
 */
package com.zenrotor.huounion.txmsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.CloseUtils;
import com.zenrotor.huounion.sdk.util.DialogUtils;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.PhoneUtil;
import com.zenrotor.huounion.sdk.util.SDKTools;
import com.zenrotor.huounion.txmsdk.order.OrderScheduleTask;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChannelSDK implements IActivityListener {
    /**
     * Created on the first openLoginUI call and reused after that; onDestroy dismisses it.
     */
    private Dialog loginDialog;
    /**
     * Passed into account failure results from sdkLogin and switchAccount; UserImpl sets it before
     * each login, logout or switch.
     */
    private boolean isSwitchAccount = false;

    /**
     * The anti-addiction instruction now being shown; while it is non-null, executeInstruction
     * ignores new instructions, and antiWindowClose clears it.
     */
    private AntiAddictRet antiAddictRet = null;
    private Dialog antiDialog;

    /**
     * Set just before YSDK recharge and cleared on a failure, a cancel or a setter call; while it
     * is true, onResume turns it into a synthesized pay notification.
     */
    private boolean callYsdkPaying = false;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
     * class initialisation makes that creation happen once even across threads.
     */
    public static class SingletonHolder {
        private static ChannelSDK instance = new ChannelSDK();
    }

    public static ChannelSDK getInstance() {
        return ChannelSDK.SingletonHolder.instance;
    }

    // 首次登录通知标识 (游戏内反沉迷使用)
    public static boolean isFirstLoginNotify = true;

    // 初始化登录 - 只用于游戏启动时控制触发反沉迷提示
    public static boolean isInitLogin = false;

    public static String notifyOrderId = "";
    public static String nowOrderId = "";


    /**
     * Reports the YSDK login to the union SDK only while isFirstLoginNotify is true, then clears
     * the flag. Repeat calls, whether immediate or from loginSuc's timer, send nothing until
     * logout or sdkLogin sets the flag again. Synchronized because the delayed path runs on a
     * Timer thread.
     */
    private synchronized void notifyCp(final UserLoginRet ret) {
        //只在首次登入回调给cp
        if (isFirstLoginNotify) {
            // For platform 2 the openkey is the access token; for every other platform it is the
            // pay token.
            String openKey;
            if (ret.platform == 2) { // 微信
                openKey = ret.getAccessToken();
            } else {
                openKey = ret.getPayToken();
            }
            boolean envstatus = HuoUnionSDK.getInstance().getSDKParams().getBoolean("sandbox_status");
            // All login fields go into one map that Gson serialises into the member's sdkExt, so
            // they travel as a single JSON string; the member id is open_id and the token is the
            // access token.
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("platform", ret.platform);
            extMap.put("open_id", ret.open_id);
            extMap.put("nick_name", ret.nick_name);
            extMap.put("user_type", ret.getUserType());
            extMap.put("reg_channel", ret.getRegChannel());
            extMap.put("login_type", ret.getLoginType());
            extMap.put("pf", ret.pf);
            extMap.put("pf_key", ret.pf_key);
            extMap.put("create_timestamp", ret.create_timestamp);
            extMap.put("update_timestamp", ret.update_timestamp);
            extMap.put("openkey", openKey);
            extMap.put("sandbox_status", envstatus ? "1" : "2"); // 1:沙盒环境  2:正式环境
            Mem userInfo = new Mem();
            userInfo.setSdkMemId(ret.open_id);
            userInfo.setSdkToken(ret.getAccessToken());
            userInfo.setHUsername(ret.nick_name);
            userInfo.setSdkExt(new Gson().toJson(extMap));
            HuoUnionUserFetcher.accountSuccess(userInfo);
            // Starts YSDK's anti-addiction play timing; onDestroy ends it with
            // setAntiAddictGameEnd.
            YSDKApi.setAntiAddictGameStart();
            isFirstLoginNotify = false;
        }
    }


    /**
     * Needs the current game Activity; if it is missing, or if any YSDK setup call throws, init is
     * reported failed with -1.
     */
    private void sdkInit() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            // The running Activity's class name is registered as YSDK's main activity.
            YSDKApi.setMainActivity(context.getClass().getName()); // 设置主Activity

            YSDKApi.setSensitivePermissionSwitchStatus(true); // 阅读敏感信息声明使用，true使用
            YSDKApi.init(true); // 初始化YSDK
            YSDKApi.setBuglyListener(YSDKCallback.getInstance()); // 必接功能回调：Bugly

            /* 防沉迷功能接口 */
            YSDKApi.setAntiAddictListener(YSDKCallback.getInstance());
            YSDKApi.setAntiRegisterWindowCloseListener(YSDKCallback.getInstance()); // 注册回调【反沉迷弹窗关闭事件】
            YSDKApi.setAntiAddictLogEnable(HuoUnionSDK.getInstance().getSDKParams().getBoolean("debug_mode"));  // 防沉迷：SDK日志开关

            /* 登录相关接口 */
            YSDKApi.setUserListener(YSDKCallback.getInstance()); // 必接功能回调：登录

            // After success is reported, isFirstLoginNotify is cleared and isInitLogin is set. The
            // loginSuc(true) below therefore only has an effect when no login is stored, in which
            // case it opens the picker. A stored login is not reported until sdkLogin sets the
            // flag again.
            HuoUnionAppFetcher.onResult(1, "初始化成功");
            isFirstLoginNotify = false;
            isInitLogin = true;
            YSDKCallback.getInstance().setOrderInfo(null);
            loginSuc(true);
        } catch (Exception e) {
            LogUtils.e("sdk_txmsdk sdkInit Exception:" + e.getMessage());
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }


    public void hideFloatButton() {
    }

    /**
     * Reads YSDK's stored login record and treats ret 0 as success. A login during init is
     * reported at once; any other login waits 500 ms on a one-shot Timer whose task cancels the
     * timer so its thread ends. On failure, autoLogin true opens the picker and false reports -1
     * "登录失败".
     */
    void loginSuc(boolean autoLogin) {
        final UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        LogUtils.i("autoLogin:" + autoLogin + "\nret.ret:" + ret.ret);
        if (ret.ret == 0) {
            if (!isInitLogin) {
                // 非初始化时的登录，延迟500ms再通知cp
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        LogUtils.i("isInitLogin=" + isInitLogin);
                        notifyCp(ret);
                    }
                }, 500);
            } else {
                notifyCp(ret);
            }
        } else {
            // 若登录回调失败，一般需要提示账号未登录提示界面，然后调用登录接口；（若只想走静默登录不需要UI，可忽略）
            if (autoLogin) {
                openLoginUI();
            } else {
                HuoUnionUserFetcher.accountResult(-1, "登录失败", false);
            }
        }
    }

    /**
     * Counts the stored record as logged in exactly when its access token is non-empty; sdkLogin
     * uses this to choose between loginSuc and the picker.
     */
    boolean isUserLogin() {
        final UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        boolean isLogin = !ret.getAccessToken().isEmpty();
        LogUtils.i("UserLoginRet" + "\nisLogin:" + isLogin);
        return isLogin;
    }

    /**
     * Shows the platform picker. Its listener either dismisses the picker and starts YSDK login on
     * the chosen platform, or reports 0 "取消登录" on cancel. The outcome of the YSDK login goes to
     * the user listener YSDKCallback that sdkInit registered.
     */
    public void openLoginUI() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        if (loginDialog == null) {
            loginDialog = new YSDKLoginView(context, new YSDKLoginView.YSDKLoginViewListener() {
                @Override
                public void login(ePlatform platform) {
                    LogUtils.i("YSDKLoginViewListener login 调用登录");
                    DialogUtils.dismissDialogSecurely(ChannelSDK.this.loginDialog);
                    YSDKApi.login(platform);
                }

                @Override
                public void loginCancel() {
                    LogUtils.i("loginDialogCallback login cancel");
                    HuoUnionUserFetcher.accountResult(0, "取消登录", false);
                }
            });
        }
        loginDialog.setCanceledOnTouchOutside(false);
        // Dismissed before show, so a repeated call shows the reused dialog again rather than
        // leaving it as it was.
        DialogUtils.dismissDialogSecurely(loginDialog);
        loginDialog.show();
        LogUtils.i("openLoginUI" + " 显示登录界面");
    }

    public void showFloatButton() {

    }

    public void showAccountCenter() {

    }

    /**
     * Sends the server, role and level fields plus the create and level-up times to YSDK with an
     * empty extra map, then reports 1 "提交成功". If anything throws, it is only logged and no result
     * is reported.
     */
    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        LogUtils.i("sdk_txmsdk submitRoleEvent");
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            String zoneId = userInfo.getServerId();
            String zoneName = userInfo.getServerName();
            String roleId = userInfo.getRoleId();
            String roleName = userInfo.getRoleName();
            long roleCTime = userInfo.getCreate_time();
            long roleLevel = userInfo.getRoleLevel();
            long roleLevelMTime = userInfo.getLevelup_time();
            LogUtils.i("sdk_txmsdk submitRoleEvent param" + "\n," +
                    "zoneId:" + zoneId +
                    ",zoneName:" + zoneName +
                    ",roleId:" + roleId +
                    ",roleName:" + roleName +
                    ",roleCTime:" + roleCTime +
                    ",roleLevel:" + roleLevel +
                    ",roleLevelMTime:" + roleLevelMTime);
            YSDKApi.reportGameRoleInfo(zoneId, zoneName, roleId, roleName, roleCTime, roleLevel, roleLevelMTime, new HashMap<>());
            HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");
        } catch (Exception e) {
            LogUtils.i("sdk_txmsdk submitRoleEvent Exception" + " errorMsg:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setSwitchAccount(boolean isSwitchAccount) {
        this.isSwitchAccount = isSwitchAccount;
    }

    /**
     * Left empty: the proxy Application calls it at app creation, but all YSDK setup waits for
     * sdkInitWrapper.
     */
    public void appInit(Application app) {

    }

    // 1、SDK初始化接口
    public void sdkInitWrapper() {
        // Registered before init so that activity callbacks such as onActivityResult, onResume and
        // onBackPressed reach this object.
        HuoUnionSDK.getInstance().setActivityListener(this);
        sdkInit();
    }

    // 3、登录接口
    public void sdkLogin() {
        // Steps run in order: activity check, then network check (failing with -1 "网络不给力"), then
        // clearing the order and arming isFirstLoginNotify so the coming login gets reported.
        LogUtils.i("sdk_txmsdk on sdkLogin");
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        // 开始登陆：这里需要处理两种情况：
        // 有登录记录     自动登录
        // 没有登录记录     弹登录UI
        YSDKCallback.getInstance().setOrderInfo(null);

        isFirstLoginNotify = true;
        // A stored login goes to loginSuc with isInitLogin at its last value (true after sdkInit,
        // false after a picker login), which decides between an immediate and a 500 ms report; the
        // picker path clears it first.
        if (isUserLogin()) { //已经登入
            loginSuc(true);
        } else {
            isInitLogin = false;
            openLoginUI();
        }
    }

    // 4、登出接口
    public void logout() {
        // Without an activity it reports -1. Otherwise it re-arms isFirstLoginNotify so the next
        // login is reported, logs out of YSDK, drops the order info and reports 0.
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionUserFetcher.onLogoutFinished(-1);
            return;
        }
        LogUtils.i("sdk_txmsdk logout");
        LogUtils.i("YSDKApi.logout()+HuoUnionUserFetcher.onLogoutFinished");
        isFirstLoginNotify = true;
        YSDKApi.logout();
        YSDKCallback.getInstance().setOrderInfo(null);
        HuoUnionUserFetcher.onLogoutFinished(0);
    }

    // 5、切换账号接口
    public void switchAccount() {
        // After the same activity and network checks as sdkLogin, switching is only a logout; no
        // new login starts here.
        LogUtils.i("sdk_txmsdk on switchAccount");
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        if (!PhoneUtil.isNetworkAvailable()) {
            HuoUnionUserFetcher.accountResult(-1, "网络不给力", isSwitchAccount);
            return;
        }
        logout();
    }


    /**
     * Parses the order's ext as YSDKPayExtParam. An empty ext reports -1, and an ext that fails to
     * parse goes unchanged to callYsdkPay as the amount string. A non-zero balance shows
     * YSDKPayView, whose choice calls callYsdkPay or cancels with 0 "支付取消". A zero balance sends
     * gm_cnt straight to callYsdkPay.
     */
    public void pay(final PayInfoWrapper wrapper, final String payExt, final UserToken token) {
        LogUtils.i("sdk_txmsdk pay");
        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        // The order and the notify reset are stored before any branch, including the early failure
        // return.
        YSDKCallback.getInstance().setOrderInfo(wrapper.orderInfo);
        YSDKCallback.getInstance().setNotify(false);
        YSDKPayView.YSDKPayExtParam payExtParam;

        try {
            if (TextUtils.isEmpty(payExt)) {
                HuoUnionPayFetcher.onChannelPayResult(-1, "获取支付参数失败");
                return;
            }
            payExtParam = new Gson().fromJson(payExt, YSDKPayView.YSDKPayExtParam.class);
        } catch (Exception e) {
            callYsdkPay(wrapper, payExt);
            return;
        }
        if (0 != payExtParam.getBalance()) {
            Dialog payDialog = new YSDKPayView(context, wrapper, payExtParam, new YSDKPayView.YSDKPayViewListener() {
                @Override
                public void callYsdkPay(PayInfoWrapper wrapper, String payExtParam) {
                    ChannelSDK.getInstance().callYsdkPay(wrapper, payExtParam);
                }

                @Override
                public void cancel() {
                    ChannelSDK.getInstance().setCallYsdkPaying(false);
                    HuoUnionPayFetcher.onChannelPayResult(0, "支付取消");
                }
            });
            payDialog.show();

        } else {
            String pmParams = payExtParam.getGm_cnt();
            callYsdkPay(wrapper, pmParams);
        }
    }

    public boolean isCallYsdkPaying() {
        return callYsdkPaying;
    }

    public void setCallYsdkPaying(boolean callYsdkPaying) {
        this.callYsdkPaying = callYsdkPaying;
    }

    /**
     * Decodes ysdk_currency_icon.png from assets; returns null when the file is missing or cannot
     * be opened, and callYsdkPay then falls back to the launcher icon.
     */
    public Bitmap getGameCurrencyIcon() {
        boolean isAssets = SDKTools.assetsFileExist(AppContextHelper.getContext(), "ysdk_currency_icon.png");
        if (isAssets) {
            InputStream bitIs;
            try {
                bitIs = AppContextHelper.assets().open("ysdk_currency_icon.png");
                Bitmap b = BitmapFactory.decodeStream(bitIs);
                CloseUtils.closeIO(bitIs);
                return b;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    public void callYsdkPay(PayInfoWrapper wrapper, String payExtParam) {
        LogUtils.e("callYsdkPay\namount:" + payExtParam);
        // An amount of exactly "0" skips YSDK and passes YSDKCallback.OnPayNotify a synthesized
        // PayRet with ret 0 and payState 0; any other string, including an empty one, goes on to
        // recharge.
        if ("0".equals(payExtParam)) {
            PayRet ret = new PayRet();
            ret.ret = 0;
            ret.payState = 0;
            YSDKCallback.getInstance().OnPayNotify(ret);
            return;
        }
        // The chosen icon is PNG-encoded at quality 100 into a byte array that is passed to
        // recharge.
        PackageManager pm = AppContextHelper.packageManager();
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Bitmap bitmap = getGameCurrencyIcon();
            if (bitmap == null) {
                // The fallback sends the launcher icon. A BitmapDrawable gives its bitmap; any other
                // drawable, such as an adaptive icon, is drawn onto a bitmap of its own size.
                Drawable drawable = pm.getApplicationInfo(AppContextHelper.packageName(), 0).loadIcon(pm);
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } else {
                    Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
                    drawable.draw(new Canvas(icon));
                    icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                // This bitmap was decoded only for this call, so it is freed once it has been
                // encoded.
                bitmap.recycle();
            }

            // Picks the ext sent to YSDK. If the order ext parses and its getExt() is non-empty,
            // that inner value is sent; if parsing fails, or the inner value is null or empty, the
            // raw order ext is sent instead.
            YSDKPayView.YSDKPayExtParam extParam = null;
            String extStr = wrapper.orderInfo.getExt();
            try {
                extParam = new Gson().fromJson(extStr, YSDKPayView.YSDKPayExtParam.class);
            } catch (Exception e) {
                LogUtils.e("解析payExt失败:" + extStr);
                e.printStackTrace();
            }

            if (null != extParam) {
                extStr = extParam.getExt();
            } else {
                extStr = "";
            }
            extStr = TextUtils.isEmpty(extStr) ? wrapper.orderInfo.getExt() : extStr;
            LogUtils.e("txPayExt:" + extStr);
            // Set before recharge so that, if it is still set when the game resumes, onResume
            // sends its synthesized notification. Any exception in this block clears the flag and
            // reports -1 "支付失败".
            ChannelSDK.getInstance().setCallYsdkPaying(true);
            YSDKApi.recharge(String.valueOf(1), payExtParam, false, outputStream.toByteArray(), extStr, YSDKCallback.getInstance());
            CloseUtils.closeIO(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            setCallYsdkPaying(false);
            HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every activity result to YSDK.
        YSDKApi.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult requestCode=" + requestCode);
    }

    /**
     * In debug_mode it shows YSDK's debug icon. If a recharge is still marked in flight, it sends
     * OnPayNotify a PayRet with ret 0 and payState -1.
     */
    @Override
    public void onResume() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (HuoUnionSDK.getInstance().getSDKParams().getBoolean("debug_mode")) {
            YSDKApi.showDebugIcon(context);
        }
        if (isCallYsdkPaying()) {
            PayRet ret = new PayRet();
            ret.ret = 0;
            ret.payState = -1;
            LogUtils.i("ysdk onResume OnPayNotify");
            YSDKCallback.getInstance().OnPayNotify(ret);
        }

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Dismisses the login picker, cancels OrderScheduleTask's work and ends the anti-addiction
        // timing started in notifyCp.
        DialogUtils.dismissDialogSecurely(loginDialog);
        OrderScheduleTask.getInstance().cancel();
        YSDKApi.setAntiAddictGameEnd();
    }

    /**
     * Shows no exit dialog; it only reports -1 through onExistResult, and only when an activity
     * exists.
     */
    public void exitGame() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        LogUtils.i("sdk_txmsdk exitGame");
        HuoUnionAppFetcher.onExistResult(-1);
    }

    /**
     * Consumes the back press by returning true and routes it to exitGame; without an activity it
     * returns false, leaving the press unconsumed here.
     */
    @Override
    public boolean onBackPressed() {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            return false;
        }
        exitGame();
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * Runs when the anti-addiction prompt closes. A forced instruction (modal 1) logs the user
     * out; in every case the pending instruction is cleared so the next one can show.
     */
    public void antiWindowClose() {
        LogUtils.i("antiAddictRet.modal=" + antiAddictRet.modal);
        if (antiAddictRet.modal == 1) {
            logout();
        }
        antiAddictRet = null;
    }

    /**
     * Acts only on ret 0, and no ruleFamily label triggers any action. Types 1 and 2 show
     * YSDKAntiHintView; type 3 opens YsdkWebViewActivity with the url and modal flag. Each type is
     * shown and reported to YSDK with the current time only when no earlier instruction is
     * pending, so an instruction that arrives while one is open is dropped.
     */
    public void executeInstruction(final AntiAddictRet antiAddictRet) {
        Activity context = HuoUnionSDK.getInstance().getContext();
        if (antiAddictRet.ret == 0) { // 防沉迷返回成功
            /* AntiAddictRet结构体中
             * 1. ruleFamily字段：防沉迷规则标签
             * 2. type字段：提示方式，1、2为弹窗，3为网页
             * 3. modal字段：是否是强制弹窗，0是非强制弹窗，1是强制弹窗
             */
            switch (antiAddictRet.ruleFamily) {
                case "xg_holiday_tip":
                    //节假日限制提醒
                    break;
                case "xg_holiday_noplay":
                    //节假日限制禁玩
                    break;
                case "xg_work_tip":
                    //工作日限制提醒
                    break;
                case "xg_work_noplay":
                    //工作日限制禁玩
                    break;
                case "xg_alltime_noplaytime":
                    //时间限制到点禁玩
                    break;
                case "xg_guset":
                    //没进行实名认证时禁止登录
                    break;
            }
            // A forced instruction clears it, so notifyCp no longer reports a login that has not
            // been sent yet; closing the prompt logs out. A tip leaves the login to be reported.
            if (antiAddictRet.modal == 1) {
                isFirstLoginNotify = false;
            }
            switch (antiAddictRet.type) {
                case 1: // 弹窗提示
                    if (this.antiAddictRet == null) {
                        this.antiAddictRet = antiAddictRet;
                        // A new dialog for each instruction, so it shows this instruction's
                        // title and content.
                        antiDialog = new YSDKAntiHintView(context, antiAddictRet);
                        DialogUtils.dismissDialogSecurely(antiDialog);
                        antiDialog.show();
                        YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                    }
                    break;
                case 2: // 弹窗提示
                    if (this.antiAddictRet == null) {
                        this.antiAddictRet = antiAddictRet;
                        antiDialog = new YSDKAntiHintView(context, antiAddictRet);
                        DialogUtils.dismissDialogSecurely(antiDialog);
                        antiDialog.show();
                        YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                    }
                    break;
                case 3: // 打开网页提示
                if (this.antiAddictRet == null) {
                    this.antiAddictRet = antiAddictRet;
                    YsdkWebViewActivity.start(context, antiAddictRet.url, antiAddictRet.modal);
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                    break;
                default:
                    break;
            }
            // Logs the pending instruction, which is the earlier one when this instruction was
            // dropped.
            LogUtils.i("sdk_txmsdk onTimeLimitNotify\n" + "antiAddictRet:" + new Gson().toJson(this.antiAddictRet));
        }
    }


}
