/*
 * Tests UserImpl: the init result and login dialog, init without an Activity, login through the QQ
 * button, a closed dialog, no network, a stored login, logout, switchLogin and role submission.
 * Each test builds UserImpl on the base's fresh Activity and checks the dialogs shown and the log
 * lines the host callbacks write.
 */
package com.zenrotor.huounion.txmsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.ResourceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class UserJobsTest extends HostTestBase {

    @Test
    public void init_reportsSuccessAndShowsLoginDialog() {
        new UserImpl(activity);
        assertTrue(logged("HuoUnionAppFetcher.onResult(1,初始化成功)"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YSDKLoginView);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void init_withoutActivity_failsAndLoginInitsAgain() {
        // With no context and no Activity, init fails. The later login reports a login failure,
        // then initialises again once a context is set.
        HuoUnionSDK.getInstance().setContext(null);
        IUser user = new UserImpl(null);
        assertTrue(logged("HuoUnionAppFetcher.onResult(-1,初始化失败)"));
        assertFalse(logged("onResult(1"));

        HuoUnionSDK.getInstance().setContext(activity);
        user.login();
        assertTrue(logged("HuoUnionUserFetcher.accountResult(-1,登录失败,false)"));
        assertTrue(logged("HuoUnionAppFetcher.onResult(1,初始化成功)"));
    }

    @Test
    public void login_tapOnQQ_reportsAccountWithSdkExt() throws Exception {
        IUser user = new UserImpl(activity);
        user.login();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_login_qq")).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // a tip during the report's delay leaves the login to be reported
        YSDKCallback.getInstance().onLoginLimitNotify(instruction(1, 0, "提醒"));
        // The account report comes from a delayed task, so the test waits for it. The reported
        // JSON holds platform 1 for QQ, the sandbox status and an openkey field.
        awaitLog("HuoUnionUserFetcher.accountSuccess(");
        String account = ShadowLog.getLogs().stream().map(item -> item.msg)
                .filter(msg -> msg.contains("accountSuccess(")).findFirst().get();
        assertTrue(account, account.contains("\"platform\":1"));
        assertTrue(account, account.contains("\"sandbox_status\":\"1\""));
        assertTrue(account, account.contains("\"openkey\":\""));
        assertTrue(logged("setAntiAddictGameStart"));
    }

    @Test
    public void login_closedDialogOrNoNetwork_reportsResult() {
        IUser user = new UserImpl(activity);
        user.login();
        idle();
        ShadowLog.reset();
        // Cancelling the dialog without tapping a login option reports code 0 for a cancelled
        // login.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertTrue(logged("HuoUnionUserFetcher.accountResult(0,取消登录,false)"));

        networkOff();
        user.login();
        assertTrue(logged("HuoUnionUserFetcher.accountResult(-1,网络不给力,false)"));
    }

    @Test
    public void login_withStoredLogin_reportsAtOnceWithoutDialog() {
        // With a stored WX login, building UserImpl shows no dialog and reports nothing yet.
        // login() then reports at once with platform 2.
        YSDKApi.login(ePlatform.WX);
        IUser user = new UserImpl(activity);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(logged("accountSuccess("));

        user.login();
        assertTrue(logged("HuoUnionUserFetcher.accountSuccess("));
        assertTrue(logged("\"platform\":2"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void logout_endsYsdkSession() {
        YSDKApi.login(ePlatform.QQ);
        IUser user = new UserImpl(activity);
        user.logout();
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));
        assertFalse(loggedIn());
    }

    @Test
    public void switchLogin_logsOutAndReportsNoNetworkAsSwitch() {
        YSDKApi.login(ePlatform.QQ);
        IUser user = new UserImpl(activity);
        user.switchLogin();
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));
        assertFalse(loggedIn());

        YSDKApi.login(ePlatform.QQ);
        ShadowLog.reset();
        networkOff();
        // With no network, switchLogin keeps the session, reports -1 with the switch flag true and
        // does not log out.
        user.switchLogin();
        assertTrue(logged("HuoUnionUserFetcher.accountResult(-1,网络不给力,true)"));
        assertFalse(logged("onLogoutFinished"));
        assertTrue(loggedIn());
    }

    @Test
    public void submitRoleEvent_reportsRoleToYsdk() {
        IUser user = new UserImpl(activity);
        // The two times are passed through unchanged, and the last argument is reported as
        // roleLevelMTime.
        user.submitRoleEvent(new HuoUnionUserInfo("s1", "一区", "r9", "剑客", 30, 1700000000, 1700000500));
        assertTrue(logged("reportGameRoleInfo zoneId=s1 zoneName=一区 roleId=r9 roleName=剑客 roleCTime=1700000000 roleLevel=30 roleLevelMTime=1700000500"));
        assertTrue(logged("HuoUnionUserFetcher.onSubmitRoleEventResult(1,提交成功)"));
    }
}
