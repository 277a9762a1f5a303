// Stand-in for the union SDK: the game user's token passed to pay.
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
}
