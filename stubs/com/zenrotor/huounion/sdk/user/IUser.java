// Stand-in for the union SDK: the user module a channel implements.
package com.zenrotor.huounion.sdk.user;

public interface IUser {
    void hideFloatButton();

    boolean isSupportMethod(String method);

    void login();

    void logout();

    void showAccountCenter();

    void showFloatButton();

    void submitRoleEvent(HuoUnionUserInfo userInfo);

    void switchLogin();
}
