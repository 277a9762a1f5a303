/*
 * Tests PayImpl, the pay notification and OrderScheduleTask against OrderResponder. Before each
 * test the responder answers status 1 and a QQ session is logged in. After each test order
 * checking is cancelled, but pending orders stay in the singleton. pay() sends an order whose
 * extension string is the given ext. Results are read from log lines and from the order bodies the
 * responder received.
 */
package com.zenrotor.huounion.txmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayRet;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.util.ResourceUtils;
import com.zenrotor.huounion.txmsdk.order.OrderScheduleTask;
import com.zenrotor.huounion.txmsdk.order.YsdkOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class PayJobsTest extends HostTestBase {
    /**
     * Awaited rather than checked at once, because the order check reports from its timer thread.
     */
    private static final String PAID = "HuoUnionPayFetcher.onChannelPayResult(1,支付成功)";
    private OrderResponder server;

    @Before
    public void logIn() throws Exception {
        server = OrderResponder.get();
        server.status = 1;
        YSDKApi.login(ePlatform.QQ);
        new UserImpl(activity);
        idle();
        ShadowLog.reset();
    }

    @After
    public void stopOrderCheck() {
        OrderScheduleTask.getInstance().cancel();
    }

    private void pay(String orderId, String ext) {
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.orderInfo = new OrderInfo(orderId, ext);
        wrapper.payInfo = new PayInfo();
        new PayImpl(activity).pay(wrapper, new UserToken());
    }

    @Test
    public void pay_withoutBalance_rechargesGameCoinsAndReportsUnpaid() {
        // With a balance of 0 no dialog is shown: the full gm_cnt of 60 is recharged directly, and
        // after the looper runs the result 0 is reported.
        pay("o-1", "{\"goods_name\":\"钻石\",\"gm_cnt\":\"60\",\"balance\":0,\"game_pay_rate\":10,\"ext\":\"cp-ext\"}");
        assertTrue(logged("recharge zoneId=1 saveValue=60 isCanChange=false"));
        assertTrue(logged("ext=cp-ext"));
        assertFalse(logged("icon=0 bytes"));
        idle();
        assertTrue(logged("HuoUnionPayFetcher.onChannelPayResult(0,取消支付)"));

        // An empty extension string fails before any recharge.
        pay("o-2", "");
        assertTrue(logged("HuoUnionPayFetcher.onChannelPayResult(-1,获取支付参数失败)"));

        // An ext that is not JSON is sent unchanged as both saveValue and ext.
        pay("o-3", "plain-ext");
        assertTrue(logged("saveValue=plain-ext isCanChange=false icon="));
        assertTrue(logged("bytes ext=plain-ext"));

        // without the currency asset the app's launcher icon, an adaptive one, is sent
        AppContextHelper.init(new ContextWrapper(activity.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        pay("o-11", "{\"gm_cnt\":\"60\",\"balance\":0}");
        assertFalse(logged("支付失败"));
        assertTrue(logged("recharge zoneId=1 saveValue=60 isCanChange=false icon="));
    }

    @Test
    public void pay_withBalance_showsDialogAndRechargesTheMissingCoins() {
        // Example: gm_cnt 105 with a balance of 20.5 leaves 84.5 coins to buy. The recharge is 85,
        // and the button shows 85 / 10 = 8.5 rounded up to 9 yuan. With rate 3 in the next order,
        // 85 / 3 = 28.3 rounds up to 29.
        pay("o-4", "{\"goods_name\":\"钻石\",\"gm_cnt\":\"105\",\"balance\":20.5,\"game_pay_rate\":10,\"ext\":\"e\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof YSDKPayView);
        assertEquals("钻石", text(dialog, "zenrotor_huounion_ysdk_goodsname"));
        assertEquals("105", text(dialog, "zenrotor_huounion_ysdk_amount"));
        assertEquals("20.5", text(dialog, "zenrotor_huounion_ysdk_game_cnt"));
        assertEquals("游戏币余额不足，立即充值9元", text(dialog, "zenrotor_huounion_ysdk_btn_pay"));
        dialog.findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_btn_pay")).performClick();
        idle();
        assertTrue(logged("recharge zoneId=1 saveValue=85 "));
        assertFalse(logged("支付取消"));

        pay("o-5", "{\"goods_name\":\"钻石\",\"gm_cnt\":\"105\",\"balance\":20.5,\"game_pay_rate\":3}");
        assertEquals("游戏币余额不足，立即充值29元", text(ShadowDialog.getLatestDialog(), "zenrotor_huounion_ysdk_btn_pay"));
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_tv_close")).performClick();
        idle();
        assertTrue(logged("HuoUnionPayFetcher.onChannelPayResult(0,支付取消)"));
    }

    @Test
    public void pay_balanceCoversPrice_paysWithoutYsdkAndChecksOrder() throws Exception {
        // A balance of 200 covers 105, so the button pays from the balance. No recharge is made,
        // and the order goes straight to the order server once.
        pay("o-6", "{\"goods_name\":\"钻石\",\"gm_cnt\":\"105\",\"balance\":200,\"game_pay_rate\":10}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("使用游戏币余额购买", text(dialog, "zenrotor_huounion_ysdk_btn_pay"));
        dialog.findViewById(ResourceUtils.getId(activity, "zenrotor_huounion_ysdk_btn_pay")).performClick();
        awaitLog(PAID);
        assertFalse(logged("recharge "));
        assertEquals(1, server.received("\"orderId\":\"o-6\""));
    }

    @Test
    public void payNotify_paid_reportsOnceWhenOrderServerAnswersPaid() throws Exception {
        // A notification with ret 0 and payState 0 queues the order. The final count shows the
        // result is reported once in total.
        pay("o-7", "{\"gm_cnt\":\"60\",\"balance\":0}");
        PayRet ret = new PayRet();
        ret.ret = 0;
        ret.payState = 0;
        YSDKCallback.getInstance().OnPayNotify(ret);
        awaitLog(PAID);
        idle();
        assertEquals(1, server.received("\"orderId\":\"o-7\""));
        assertEquals(1, count("onChannelPayResult("));
    }

    @Test
    public void orderCheck_unpaidOrderPastTheLimit_reportsFailure() throws Exception {
        server.status = 0;
        // The time lies 5 min 1 s in the past and the server answers 0, so the first round finds
        // the order unpaid and expired, and fails it after one query.
        long paidAt = System.currentTimeMillis() - 5 * 60 * 1000 - 1000;
        OrderScheduleTask.getInstance().start(new YsdkOrder("o-8", "open", "token", "pf", "key", "1", paidAt));
        awaitLog("HuoUnionPayFetcher.onChannelPayResult(-1,支付失败)");
        assertEquals(1, server.received("\"orderId\":\"o-8\""));
    }

    @Test
    public void resume_whileRechargeUnanswered_checksOrder() throws Exception {
        pay("o-9", "{\"gm_cnt\":\"60\",\"balance\":0}");
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        // Resuming while the recharge has no answer makes the plug-in log a PayRet with payState
        // -1, then check the order, which the server answers as paid.
        listener.onResume();
        assertTrue(logged("PayRet{ret=0, payState=-1"));
        awaitLog(PAID);
        assertEquals(1, server.received("\"orderId\":\"o-9\""));
    }

    @Test
    public void lifecycle_backExitsAndDestroyStopsOrderCheck() throws Exception {
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        // Back is consumed, returning true, and reports the exit result -1 to the host.
        assertTrue(listener.onBackPressed());
        assertTrue(logged("HuoUnionAppFetcher.onExistResult(-1)"));

        server.status = 0;
        OrderScheduleTask.getInstance().start(new YsdkOrder("o-10", "open", "token", "pf", "key", "1", System.currentTimeMillis()));
        // Waits up to five seconds for the first query to reach the server.
        for (int i = 0; i < 100 && server.received("o-10") == 0; i++) {
            Thread.sleep(50);
        }
        listener.onDestroy();
        assertTrue(logged("setAntiAddictGameEnd"));
        // Six seconds exceeds the 5 s period, so a running timer would have queried again; a count
        // of one shows that onDestroy stopped it.
        Thread.sleep(6000);
        assertEquals(1, server.received("o-10"));

        // the order stays pending and is checked again on the next start
        server.status = 1;
        // Without an argument, start() restarts the timer for o-10, which was kept.
        OrderScheduleTask.getInstance().start();
        awaitLog(PAID);
    }
}
