// Stand-in for the login/payment SDK's FInitListener: the answers that the SDK gives the game.
package com.fastsdk.listener;

import com.fastsdk.bean.FUserInfo;

public interface FInitListener {

    void onExit();
    void onInitFail();
    void onInitSuccess();
    void onLoginCancel();
    void onLoginFail(String message);
    void onLoginSuccess(FUserInfo userInfo);
    void onLogoutFail();
    void onLogoutSuccess();
    void onPayCancel();
    void onPayFail(Object reason);
    void onPaySuccess(Object orderId);
    void onSwitchAccount();
}
