/*
 * Base for the plug-in tests. Before each test it clears two lazily built ChannelSDK fields by
 * reflection, sets up the application context and channel proxy, and makes a fresh game Activity
 * the SDK context. It then logs YSDK out and clears the log. Helpers read dialog text, build
 * anti-addiction instructions, check the YSDK login record, switch the network off and count log
 * lines, since the host callbacks report results by logging. OrderResponder runs one local HTTP
 * server per process at the configured order address and answers every query with a settable
 * status.
 */
package com.zenrotor.huounion.txmsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.AppContextHelper;
import com.zenrotor.huounion.sdk.util.ResourceUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the union SDK's part around the plug-in, as the host does, and reads the results that the
 * host stand-ins log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    protected Activity activity;

    @Before
    public void setUpHost() throws Exception {
        // ChannelSDK builds its dialogs once per process; each test has a new game Activity
        for (String name : new String[]{"loginDialog", "antiAddictRet"}) {
            Field field = ChannelSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ChannelSDK.getInstance(), null);
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContextHelper.init(app);
        new ChannelProxyApplication().onProxyCreate(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuoUnionSDK.getInstance().setContext(activity);
        // Each test starts with no session and logs in itself if it needs to.
        YSDKApi.logout();
        ShadowLog.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(Dialog dialog, String id) {
        // The resource id is resolved through the test Activity, not through the dialog's context.
        return ((TextView) dialog.findViewById(ResourceUtils.getId(activity, id))).getText().toString();
    }

    protected static AntiAddictRet instruction(int type, int modal, String title) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.ruleFamily = "xg_work_tip";
        ret.type = type;
        ret.modal = modal;
        ret.title = title;
        ret.content = title + "的内容";
        ret.url = "https://anti.example/" + title;
        return ret;
    }

    protected static boolean loggedIn() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        // A ret of 0 means YSDK holds a stored login.
        return ret.ret == 0;
    }

    protected void networkOff() {
        // A null active network is the case the tests expect to be reported as "网络不给力".
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log items can carry a null message, which must not be searched.
            if (item.msg != null && item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    protected static boolean logged(String text) {
        return count(text) > 0;
    }

    /** Waits up to five seconds for a log line from another thread. */
    protected static void awaitLog(String text) throws InterruptedException {
        // 100 tries of 50 ms wait up to five seconds; the final assert checks once more after the
        // loop.
        for (int i = 0; i < 100 && !logged(text); i++) {
            Thread.sleep(50);
        }
        assertTrue("no log line with " + text, logged(text));
    }

    /** Test order server at the address of the setting ysdk_order_url; answers with status. */
    protected static class OrderResponder {
        /**
         * Kept for the whole process because the port can be bound only once. Each get() reuses
         * the server and clears what it received.
         */
        private static OrderResponder instance;
        /**
         * Volatile because the server thread reads this value while the test thread sets it.
         */
        volatile int status;
        final List<String> orders = new ArrayList<>();

        static synchronized OrderResponder get() throws Exception {
            if (instance == null) {
                instance = new OrderResponder();
                URL url = new URL(HuoUnionSDK.getInstance().getSDKParams().getString("ysdk_order_url"));
                // Binds loopback on the URL's port, so the setting must name an explicit port;
                // URL.getPort returns -1 when it does not.
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
                // Runs on the server's own thread. It records the request body, then answers with
                // the current status, for example {"status":1}.
                server.createContext(url.getPath(), exchange -> {
                    try (InputStream in = exchange.getRequestBody()) {
                        synchronized (instance.orders) {
                            instance.orders.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        }
                    }
                    byte[] answer = ("{\"status\":" + instance.status + "}").getBytes(StandardCharsets.UTF_8);
                    // The exact length is sent so the client reads a complete, fixed-length body.
                    exchange.sendResponseHeaders(200, answer.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                });
                server.start();
            }
            // Cleared on every get, so received() counts only the queries of the current test.
            synchronized (instance.orders) {
                instance.orders.clear();
            }
            return instance;
        }

        /**
         * Counts request bodies containing the text, for example "\"orderId\":\"o-6\"" in the JSON
         * that OrderScheduleTask posts.
         */
        int received(String text) {
            synchronized (orders) {
                int n = 0;
                for (String order : orders) {
                    if (order.contains(text)) {
                        n++;
                    }
                }
                return n;
            }
        }
    }
}
