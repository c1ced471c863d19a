// Stand-in for the login/payment SDK's AppConfig: the guid of the signed-in account.
package com.fastsdk.config;

public class AppConfig {

    public static String guid;
}
