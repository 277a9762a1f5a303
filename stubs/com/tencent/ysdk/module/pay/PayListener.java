// Stand-in for YSDK (sign-in and billing service); not the real SDK.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
