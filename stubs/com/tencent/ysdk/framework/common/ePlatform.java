// Stand-in for YSDK (sign-in and billing service); not the real SDK.
package com.tencent.ysdk.framework.common;

/** Login platforms; the stand-in numbers them 1 (QQ) and 2 (WX) by their order. */
public enum ePlatform {
    QQ, WX
}
