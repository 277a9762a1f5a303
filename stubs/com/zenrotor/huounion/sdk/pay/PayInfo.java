// Stand-in for the union SDK: the game's pay request.
package com.zenrotor.huounion.sdk.pay;

public class PayInfo {
}
