/*
 * Keeps paid orders keyed by order id and polls an order server for them on a daemon Timer, at
 * once and then every CHECK_PERIOD. Each round copies the pending orders under the lock and
 * queries them without holding it. An order is removed and reported once: as paid when the server
 * answers status 1, or as failed when it is still unpaid past ORDER_TIME_LIMIT after its time. The
 * timer stops itself when no orders remain. cancel stops the timer but keeps the orders, so a
 * later start() resumes them.
 */
package com.zenrotor.huounion.txmsdk.order;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.util.CloseUtils;
import com.zenrotor.huounion.sdk.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 订单查询：向订单服务器查询已支付订单，直到服务器确认支付成功或订单超时
 */
public class OrderScheduleTask {
    // 两次查询之间的间隔
    static final long CHECK_PERIOD = 5 * 1000;
    // 订单从支付时起的有效查询时间，超过后报支付失败
    static final long ORDER_TIME_LIMIT = 5 * 60 * 1000;
    /**
     * Used for both the connect and the read timeout, in milliseconds, so one order's query can
     * take up to about 20 s and delay the rest of that round.
     */
    private static final int TIMEOUT = 10 * 1000;

    /**
     * Insertion order sets query order; putting an id that is already present replaces the stored
     * order instead of adding a second entry.
     */
    private final Map<String, YsdkOrder> orders = new LinkedHashMap<>();
    private Timer timer;

    private static class SingletonHolder {
        private static final OrderScheduleTask instance = new OrderScheduleTask();
    }

    public static OrderScheduleTask getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 加入订单并开始查询
     */
    public synchronized void start(YsdkOrder order) {
        orders.put(order.getOrderId(), order);
        start();
    }

    /**
     * 继续查询未完成的订单
     */
    public synchronized void start() {
        // At most one timer runs; with no pending order nothing is scheduled, so a later
        // start(order) creates the timer.
        if (timer != null || orders.isEmpty()) {
            return;
        }
        // A daemon thread does not keep the JVM alive after the host exits.
        timer = new Timer("ysdk-order-check", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkOrders();
            }
        }, 0, CHECK_PERIOD);
    }

    /**
     * 停止查询，未完成的订单保留
     */
    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void checkOrders() {
        List<YsdkOrder> pending;
        synchronized (this) {
            // Copying lets the slow network queries run without blocking callers of start and
            // cancel on this monitor.
            pending = new ArrayList<>(orders.values());
        }
        for (YsdkOrder order : pending) {
            boolean paid = queryOrder(order);
            // Expiry is checked only for unpaid orders. Example: an order paid 5 min 1 s ago that
            // the server answers with status 0 is reported as failed in the first round.
            boolean expired = !paid && System.currentTimeMillis() - order.getTime() > ORDER_TIME_LIMIT;
            if (!paid && !expired) {
                continue;
            }
            synchronized (this) {
                // 取消后重新加入的订单可能已被另一次查询处理，每个订单只回调一次
                if (orders.remove(order.getOrderId()) == null) {
                    continue;
                }
                if (orders.isEmpty()) {
                    // Cancelling the Timer from inside its own task lets the current run finish,
                    // so the rest of this snapshot is still processed.
                    cancel();
                }
            }
            // Reporting happens outside the lock, so host callbacks cannot hold up other threads
            // waiting on this monitor.
            LogUtils.i("sdk_txmsdk order " + order.getOrderId() + (paid ? " 支付成功" : " 查询超时"));
            if (paid) {
                HuoUnionPayFetcher.onChannelPayResult(1, "支付成功");
            } else {
                HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
            }
        }
    }

    /**
     * 以JSON提交订单，应答中status为1表示已支付；无应答或出错视为未支付
     */
    private boolean queryOrder(YsdkOrder order) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String url = HuoUnionSDK.getInstance().getSDKParams().getString("ysdk_order_url");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            // Gson serialises every field of YsdkOrder under its field name, so the body carries
            // "orderId", the login fields and "time".
            out.write(new Gson().toJson(order).getBytes(StandardCharsets.UTF_8));
            // The request body is closed before the response is read.
            CloseUtils.closeIO(out);
            in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            String answer = body.toString("UTF-8");
            LogUtils.i("sdk_txmsdk order " + order.getOrderId() + " answer:" + answer);
            OrderAnswer orderAnswer = new Gson().fromJson(answer, OrderAnswer.class);
            // The int field defaults to 0, so an answer without status counts as unpaid.
            return orderAnswer != null && orderAnswer.status == 1;
        } catch (Exception e) {
            LogUtils.e("sdk_txmsdk order " + order.getOrderId() + " 查询失败:" + e.getMessage());
            return false;
        } finally {
            CloseUtils.closeIO(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static class OrderAnswer {
        int status;
    }
}
