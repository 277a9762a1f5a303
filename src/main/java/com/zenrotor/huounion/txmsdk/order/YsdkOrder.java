/*
 * Immutable data for one paid order: its id, the login fields the order server needs to deduct
 * game coins, and the payment time in milliseconds, from which OrderScheduleTask measures its
 * query limit. Only the id and time have getters; the other fields reach the server through Gson
 * serialisation.
 */
package com.zenrotor.huounion.txmsdk.order;

/**
 * 已支付的订单：订单号、订单服务器扣游戏币所需的登录信息和支付时间
 */
public class YsdkOrder {
    private final String orderId;
    private final String openId;
    private final String accessToken;
    private final String pf;
    private final String pfKey;
    private final String platform;
    /**
     * Epoch milliseconds, compared against System.currentTimeMillis.
     */
    private final long time;

    public YsdkOrder(String orderId, String openId, String accessToken, String pf, String pfKey, String platform, long time) {
        this.orderId = orderId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.pf = pf;
        this.pfKey = pfKey;
        this.platform = platform;
        this.time = time;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getTime() {
        return time;
    }
}
