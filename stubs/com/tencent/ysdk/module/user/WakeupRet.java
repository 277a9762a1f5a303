// Stand-in for YSDK (sign-in and billing service); not the real SDK.
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg = "";
    public int platform;
}
