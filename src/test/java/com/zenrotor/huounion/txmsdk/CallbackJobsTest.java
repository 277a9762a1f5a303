/*
 * Checks how YSDKCallback handles login, anti-addiction and wakeup notifications while a QQ
 * session is logged in. Results are read from toasts, dialogs, started Intents and the log lines
 * the host callbacks write. Before each test a QQ login is made through YSDKApi and UserImpl is
 * built so the plug-in is initialised. The main looper is then drained and the log cleared, so
 * counts see only the test's own output.
 */
package com.zenrotor.huounion.txmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.zenrotor.huounion.sdk.util.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CallbackJobsTest extends HostTestBase {

    @Before
    public void logIn() {
        YSDKApi.login(ePlatform.QQ);
        new UserImpl(activity);
        idle();
        // Clearing after init makes counts such as count("OnLoginNotify") start from zero.
        ShadowLog.reset();
    }

    @Test
    public void loginNotify_failure_showsToastAndEndsSession() {
        UserLoginRet ret = new UserLoginRet();
        // A login result with flag 1004 shows the asserted toast and leaves no login record.
        ret.flag = 1004;
        YSDKCallback.getInstance().OnLoginNotify(ret);
        assertEquals("手机未安装手Q，请安装后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());

        YSDKApi.login(ePlatform.QQ);
        // This notification keeps the default flag and only sets a message, yet it must still end
        // the session without reporting an account.
        ret = new UserLoginRet();
        ret.msg = "visitor login";
        YSDKCallback.getInstance().OnLoginNotify(ret);
        assertFalse(loggedIn());
        assertFalse(logged("accountSuccess("));
    }

    @Test
    public void antiAddiction_dialogPrompt_showsAndConfirmClears() {
        // Type 1 shows the prompt as a YSDKAntiHintView dialog and writes one report line for it.
        YSDKCallback.getInstance().onTimeLimitNotify(instruction(1, 0, "提醒"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YSDKAntiHintView && dialog.isShowing());
        assertEquals("提醒", text(dialog, "zenrotor_huounion_ysdk_tv_title"));
        assertEquals("提醒的内容", text(dialog, "zenrotor_huounion_ysdk_tv_content"));
        assertTrue(logged("reportAntiAddictExecute ruleFamily=xg_work_tip type=1"));

        // While the first prompt is still showing, a second instruction is neither shown nor
        // reported, so the count stays at 1. Confirming the non-modal prompt does not log out.
        YSDKCallback.getInstance().onLoginLimitNotify(instruction(2, 1, "禁玩"));
        assertEquals(1, count("reportAntiAddictExecute"));
        dialog.findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_btn_confirm")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(logged("onLogoutFinished"));

        // Once the earlier prompt has been closed, the next instruction shows again. With modal 1,
        // confirming it ends the session.
        YSDKCallback.getInstance().onLoginLimitNotify(instruction(2, 1, "禁玩"));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("禁玩", text(dialog, "zenrotor_huounion_ysdk_tv_title"));
        dialog.findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_btn_confirm")).performClick();
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));
        assertFalse(loggedIn());
    }

    @Test
    public void antiAddiction_webPrompt_opensUrlAndCloseClears() {
        // Type 3 opens YsdkWebViewActivity with the instruction's URL instead of a dialog.
        YSDKCallback.getInstance().onTimeLimitNotify(instruction(3, 1, "page"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YsdkWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(logged("reportAntiAddictExecute ruleFamily=xg_work_tip type=3"));

        ActivityController<YsdkWebViewActivity> controller = Robolectric.buildActivity(YsdkWebViewActivity.class, intent).setup();
        YsdkWebViewActivity page = controller.get();
        assertEquals("https://anti.example/page", shadowOf((android.webkit.WebView) page.findViewById(
                ResourceUtils.getId(page, "zenrotor_huounion_ysdk_webview"))).getLastLoadedUrl());
        // With modal 1 the back key leaves the page open; only the close view finishes it.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(ResourceUtils.getId(page, "zenrotor_huounion_ysdk_tv_close")).performClick();
        assertTrue(page.isFinishing());
        // Destroying the finishing page triggers antiWindowClose, which ends the session for this
        // modal prompt.
        controller.pause().stop().destroy();
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));

        // A new page opens for the next instruction, which shows that closing the page cleared the
        // active prompt.
        YSDKCallback.getInstance().onTimeLimitNotify(instruction(3, 0, "next"));
        assertEquals("https://anti.example/next", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void wakeup_actsOnEachFlag() {
        WakeupRet ret = new WakeupRet();
        // Flag 3303 shows an AlertDialog. The negative button logs switchUser true and leads to
        // exactly one OnLoginNotify.
        ret.flag = 3303;
        YSDKCallback.getInstance().OnWakeupNotify(ret);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logged("switchUser true"));
        assertEquals(1, count("OnLoginNotify"));

        YSDKApi.logout();
        // With the session ended, the same flag's positive button logs switchUser false and a
        // logout with code 0.
        YSDKCallback.getInstance().OnWakeupNotify(ret);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logged("switchUser false"));
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));

        ShadowLog.reset();
        // Flag 3302 causes no logout, 3301 reports a logout with -1, and 3000 reports one with 0.
        ret.flag = 3302;
        YSDKCallback.getInstance().OnWakeupNotify(ret);
        assertFalse(logged("onLogoutFinished"));
        ret.flag = 3301;
        YSDKCallback.getInstance().OnWakeupNotify(ret);
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(-1)"));
        ret.flag = 3000;
        YSDKCallback.getInstance().OnWakeupNotify(ret);
        assertTrue(logged("HuoUnionUserFetcher.onLogoutFinished(0)"));
    }
}
