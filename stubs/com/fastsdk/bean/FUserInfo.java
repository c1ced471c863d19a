// Stand-in for the login/payment SDK's FUserInfo: the token of a signed-in account.
package com.fastsdk.bean;

public class FUserInfo {

    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
