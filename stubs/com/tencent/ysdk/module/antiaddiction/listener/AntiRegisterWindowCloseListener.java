// Stand-in for YSDK (sign-in and billing service); not the real SDK.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
