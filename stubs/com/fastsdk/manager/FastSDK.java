// Stand-in for the login/payment SDK's FastSDK (sign-in and billing are not rebuilt here). It
// keeps the listener that init hands it and what pay and submitExtraData hand it, and logs each
// call under the tag "FastSDK". There is no account or billing service: login answers
// onLoginCancel and pay answers onPayFail; only a call on the kept listener reports more.
package com.fastsdk.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.fastsdk.bean.FPayInfos;
import com.fastsdk.bean.FRolerInfo;
import com.fastsdk.listener.FInitListener;

public class FastSDK {

    private static final String TAG = "FastSDK";
    private static final FastSDK instance = new FastSDK();

    public FInitListener listener;
    public FPayInfos payInfos;
    public int extraDataType;
    public FRolerInfo extraDataRoler;

    public static FastSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, FInitListener listener) {
        Log.i(TAG, "init");
        this.listener = listener;
        listener.onInitSuccess();
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        listener.onLoginCancel();
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        listener.onLogoutSuccess();
    }

    /** Shows the exit confirmation; its confirm button calls onExit. */
    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void submitExtraData(Activity activity, int type, FRolerInfo roler) {
        Log.i(TAG, "submitExtraData " + type);
        extraDataType = type;
        extraDataRoler = roler;
    }

    public void pay(Activity activity, FPayInfos payInfos) {
        Log.i(TAG, "pay " + payInfos.getOrderId());
        this.payInfos = payInfos;
        listener.onPayFail("no billing service");
    }

    public void OnStart(Activity activity) { Log.i(TAG, "OnStart"); }
    public void OnResume(Activity activity) { Log.i(TAG, "OnResume"); }
    public void OnPause(Activity activity) { Log.i(TAG, "OnPause"); }
    public void OnStop(Activity activity) { Log.i(TAG, "OnStop"); }
    public void OnReStart(Activity activity) { Log.i(TAG, "OnReStart"); }
    public void OnDestory(Activity activity) { Log.i(TAG, "OnDestory"); }

    public void OnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "OnActivityResult " + requestCode + " " + resultCode);
    }

    public void OnNewIntent(Intent intent) { Log.i(TAG, "OnNewIntent"); }

    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }
}
