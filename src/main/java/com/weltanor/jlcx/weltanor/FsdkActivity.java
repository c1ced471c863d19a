/*
 * Hosts the Unity player and connects it to the FastSDK account and payment SDK. On creation it
 * initializes the SDK with one listener that turns each SDK event into a UnitySendMessage call on
 * the game object named by unityObjName. The handler name sent to Unity matches the event in most
 * cases. Public methods such as login, pay and submitExtraData build SDK data from plain arguments
 * and post the SDK call to the UI thread, so they can be called from any thread. Each lifecycle
 * callback runs the base class first and then forwards to the SDK, and the back key is handed to
 * the SDK's exit flow.
 */
package com.weltanor.jlcx.weltanor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.fastsdk.bean.FPayInfos;
import com.fastsdk.bean.FRolerInfo;
import com.fastsdk.bean.FUserInfo;
import com.fastsdk.config.AppConfig;
import com.fastsdk.listener.FInitListener;
import com.fastsdk.manager.FastSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class FsdkActivity extends UnityPlayerActivity {

	private Activity  activity;
	/**
	 * Name of the Unity game object that receives every SDK event.
	 */
	private String unityObjName = "FsdkManager";
	/**
	 * Gates MyLog; when it is false nothing is logged.
	 */
	private boolean openLog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored so the anonymous listener and runnables can reach this activity.
		activity = this;
		// The SDK is initialized after the base class setup has run.
		initlocal();
	}
	
	public void MyLog(String str)
	{
		if (openLog == false) {
			return;
		}
		Log.v("java fsdk", str);
	}

	public void init(int i) {

	}
	
	public void initlocal() {
		MyLog("init");
		FastSDK.getInstance().init(activity,
			new FInitListener() {
	
				@Override
				public void onExit() {
					MyLog("onExit");
					// The SDK's exit confirmation closes the activity and then stops the process.
					finish();
					System.exit(0);
					android.os.Process.killProcess(0);
				}
				
				@Override
				public void onInitFail() {
					MyLog("初始化失败");
					UnityPlayer.UnitySendMessage(unityObjName, "onInitFail","");
				}
				
				@Override
				public void onInitSuccess() {
					MyLog("初始化成功");
					UnityPlayer.UnitySendMessage(unityObjName, "onInitSuccess","");
				}
				
				@Override
				public void onLoginCancel() {
					MyLog("取消登录");
					UnityPlayer.UnitySendMessage(unityObjName, "onLoginCancel","");
				}
				
				@Override
				public void onLoginFail(String message) {
					MyLog("登录失败 "+message);
					// A login failure reaches Unity under the onLoginCancel handler, carrying the
					// failure message as its parameter instead of an empty string.
					UnityPlayer.UnitySendMessage(unityObjName, "onLoginCancel",message);
				}
				
				@Override
				public void onLoginSuccess(FUserInfo userInfo) {
					String session = userInfo.getToken();
					MyLog("登录成功 "+AppConfig.guid);
					// The parameter joins the session token and AppConfig.guid with an underscore;
					// for example token abc and guid 42 give abc_42.
					UnityPlayer.UnitySendMessage(unityObjName, "onLoginSuccess",""+session+"_"+AppConfig.guid);
				}
				
				@Override
				public void onLogoutFail() {
					MyLog("onLogoutFail");
					UnityPlayer.UnitySendMessage(unityObjName, "onLogoutFail","");
				}
				
				@Override
				public void onLogoutSuccess() {
					MyLog("注销账号成功");
					UnityPlayer.UnitySendMessage(unityObjName, "onLogoutSuccess","");
				}
				
				@Override
				public void onPayCancel() {
					MyLog("取消支付");
					UnityPlayer.UnitySendMessage(unityObjName, "onPayCancel","");
				}
				
				@Override
				public void onPayFail(Object reason) {
					MyLog("支付失败 || "+reason);
					// The failure reason is only logged; Unity receives an empty parameter.
					UnityPlayer.UnitySendMessage(unityObjName, "onPayFail","");
				}
				
				@Override
				public void onPaySuccess(Object orderId) {
					MyLog("支付成功,订单号= "+orderId);
					// The order id is only logged; Unity receives an empty parameter.
					UnityPlayer.UnitySendMessage(unityObjName, "onPaySuccess","");
				}
				
				@Override
				public void onSwitchAccount() {
					MyLog("切换账号成功");
					UnityPlayer.UnitySendMessage(unityObjName, "onSwitchAccount","");
				}
			}
		);
	}

	public void login() {
		MyLog("login");
		// runOnUiThread runs the call at once when already on the UI thread and otherwise queues
		// it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				FastSDK.getInstance().login(activity);
			}
		});
	}

	public void logout() {
		MyLog("logout");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				FastSDK.getInstance().logout(activity);
			}
		});
	}

	public void exit() {
		MyLog("exit");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				FastSDK.getInstance().exit(activity);
			}
		});
	}

	public void submitExtraData(int type, String roleid, String name, String lv,
			String balance, String vipLv, String partyName, String serverName, String serverID, String roleCreateTime) {
		MyLog("submitExtraData");
		
		// Final so the runnable can capture it; type is captured the same way and passed through
		// unchanged.
		final FRolerInfo roler = new FRolerInfo();
		roler.setRole_Id(roleid);				//角色Id
		roler.setRole_Name(name);				//角色名称
		roler.setRole_Grade(lv);				//角色等级
		roler.setRole_Balance(balance);			//角色余额
		roler.setRole_Vip(vipLv);				//角色VIP
		roler.setRole_UserParty(partyName);		//角色所在帮派
		roler.setServer_Name(serverName);		//服务器名称
		roler.setServer_Id(serverID);			//服务器Id
		roler.setRole_Create_Time(roleCreateTime);
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				FastSDK.getInstance().submitExtraData(activity, type, roler);
			}
		});

		
	}
	
	public void pay(String proDes, int amount, String proId, String proName, String vprice,
			String serverID, String serverName, int exchangeRate,
			String moneyName, String payCallback, String roleid, 
			String roleName, String lv, String balance, String viplv, String partyname, String extend) {
		MyLog("pay");

		final FPayInfos payInfo = new FPayInfos();
		payInfo.setProDes(proDes);
		// The order id is the extend argument as given, even when empty; only the extend field
		// gets the fallback below.
		payInfo.setOrderId(extend);
		payInfo.setProAmount(amount);
		payInfo.setProId(proId);
		payInfo.setProName(proName);
		String price = vprice;
		// An empty or null price becomes "1", giving 1.0; a non-numeric price makes Float.valueOf
		// throw NumberFormatException before the SDK is called.
		if (TextUtils.isEmpty(price)) {
			price = "1";
		}
		payInfo.setProPrice(Float.valueOf(price));
		payInfo.setServerId(serverID);
		payInfo.setServerName(serverName);
		payInfo.setExchangeRate(exchangeRate);
		String extendStr = extend;
		if (TextUtils.isEmpty(extendStr)) {
			extendStr = "extend";
		}
		payInfo.setExtend(extendStr);
		payInfo.setGameMoneyName(moneyName);
		payInfo.setNotifyUrl(payCallback);
		// The user id comes from the SDK's global AppConfig.guid, not from an argument.
		payInfo.setUid(AppConfig.guid);
		// Unlike submitExtraData, no role creation time is set on this role.
		FRolerInfo roler = new FRolerInfo();
		roler.setRole_Id(roleid);				//角色Id
		roler.setRole_Name(roleName);				//角色名称
		roler.setRole_Grade(lv);				//角色等级
		roler.setRole_Balance(balance);			//角色余额
		roler.setRole_Vip(viplv);				//角色VIP
		roler.setRole_UserParty(partyname);		//角色所在帮派
		roler.setServer_Name(serverName);		//服务器名称
		roler.setServer_Id(serverID);			//服务器Id
		payInfo.setGameRolerInfo(roler);
		// payInfo is final so this runnable can capture it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {			
				FastSDK.getInstance().pay(activity, payInfo);
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		FastSDK.getInstance().OnStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FastSDK.getInstance().OnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FastSDK.getInstance().OnPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FastSDK.getInstance().OnStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FastSDK.getInstance().OnReStart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FastSDK.getInstance().OnDestory(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FastSDK.getInstance().OnActivityResult(this, requestCode, resultCode,
				data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		FastSDK.getInstance().OnNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FastSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press, with repeat count 0, opens the SDK exit flow, and returning true
		// keeps the back key from the base class; held-key repeats and other keys go to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			FastSDK.getInstance().exit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
