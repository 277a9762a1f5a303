// Stand-in for the union SDK: the pay module a channel implements.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IPay {
    boolean isSupportMethod(String method);

    void pay(PayInfoWrapper wrapper, UserToken token);
}
