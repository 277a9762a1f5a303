/*
 * Drives the plug-in the way a host game would, in one test run. The application context and
 * channel proxy are set up first, then a local order server starts at the configured order
 * address, and a game Activity becomes the SDK context. The run logs in by tapping QQ on the login
 * dialog, submits a role, and pays an order that the balance covers. It then forwards resume, back
 * and destroy, and logs out. Between steps the main looper is drained so that posted dialog work
 * and callbacks run before the next step reads the shown views.
 */
package com.zenrotor.huounion.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.user.IUser;
import com.zenrotor.huounion.sdk.util.ResourceUtils;
import com.zenrotor.huounion.server.OrderServer;
import com.zenrotor.huounion.txmsdk.ChannelProxyApplication;
import com.zenrotor.huounion.txmsdk.PayImpl;
import com.zenrotor.huounion.txmsdk.UserImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does what the union SDK does around the plug-in in a game: run with `mvn -B test -Pexample`.
 * Every result the plug-in hands to the host shows as a log line.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Sleeps first so that work on background threads can post to the main looper, then runs
     * everything queued there; with 0 it only drains the queue.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(ResourceUtils.getId(dialog.getContext(), id))).getText().toString();
    }

    @Test
    public void hostRun() throws Exception {
        // Application start
        Application app = RuntimeEnvironment.getApplication();
        AppContextHelper.init(app);
        new ChannelProxyApplication().onProxyCreate(app);
        // The address comes from the same SDK setting the order check reads, so the check's
        // queries reach this server.
        OrderServer orderServer = OrderServer.start(HuoUnionSDK.getInstance().getSDKParams().getString("ysdk_order_url"));

        // the game Activity
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before UserImpl and PayImpl are built, because their dialogs and calls use this
        // Activity.
        HuoUnionSDK.getInstance().setContext(game);

        // init, then the game logs in and the player taps QQ
        IUser user = new UserImpl(game);
        user.login();
        idle(0);
        // After the first drain the login dialog is the latest dialog; clicking its QQ view starts
        // the QQ login.
        ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(game, "zenrotor_huounion_ysdk_login_qq")).performClick();
        idle(0);
        // The account report arrives after a delay, so the run waits before submitting the role.
        Thread.sleep(800);

        user.submitRoleEvent(new HuoUnionUserInfo("1", "一区", "10001", "剑客", 30, 1700000000L, 1700003600L));

        // an order whose price the game-coin balance covers
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.payInfo = new PayInfo();
        // The time in the id keeps repeated runs from reusing an order id. With gm_cnt 60 and a
        // balance of 100, the pay dialog offers to pay from the balance instead of recharging.
        wrapper.orderInfo = new OrderInfo("ORDER-" + System.currentTimeMillis(),
                "{\"goods_name\":\"60钻石\",\"gm_cnt\":\"60\",\"balance\":100,\"game_pay_rate\":10,\"ext\":\"cp-ext\"}");
        new PayImpl(game).pay(wrapper, new UserToken());
        Dialog payDialog = ShadowDialog.getLatestDialog();
        System.out.println("支付界面: " + text(payDialog, "zenrotor_huounion_ysdk_goodsname")
                + " / 所需游戏币 " + text(payDialog, "zenrotor_huounion_ysdk_amount")
                + " / 余额 " + text(payDialog, "zenrotor_huounion_ysdk_game_cnt")
                + " / 按钮 " + text(payDialog, "zenrotor_huounion_ysdk_btn_pay"));
        // Paying from the balance hands the order to the order check; idle(1000) gives its first
        // query time to reach the server and report back.
        payDialog.findViewById(ResourceUtils.getId(game, "zenrotor_huounion_ysdk_btn_pay")).performClick();
        idle(1000);

        // lifecycle forwarded by the host
        IActivityListener listener = HuoUnionSDK.getInstance().getActivityListener();
        listener.onResume();
        listener.onBackPressed();
        listener.onDestroy();

        user.logout();
        orderServer.stop();
    }
}
