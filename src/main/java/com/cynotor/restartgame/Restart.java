/*
 * Relaunches the app on request by scheduling its own launcher intent with the alarm service and
 * then ending the current process. One shared instance finds Unity's player class by reflection
 * and takes the current activity from it. Every restart step goes through that activity. The alarm
 * must be set before the process is killed, because nothing else is left to start the app again.
 * UnitySendMessage forwards a method call to the named Unity game object, or only logs it when
 * Unity is missing.
 */
package com.cynotor.restartgame;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Restart{

	private static final String TAG = "restart";
    private String gameObject;
    private Class<?> _unityPlayerClass;
    private Field _unityPlayerActivityField;
    private Method _unitySendMessageMethod;
    public Activity _activity;
    private static Restart _instance = null;
    
    public static Restart getInstanceInActivity(){
        return _instance;
    }

    /**
     * Only the first call creates the instance; later calls ignore their gameObject argument.
     */
    public static Restart getInstance(String gameObject) {
        if (_instance == null){
        	_instance = new Restart(gameObject);
        }
        return _instance;
    }

    
    /**
     * A failed lookup leaves the later handles null, so getActivity returns null and
     * UnitySendMessage only logs.
     */
    private Restart(String gameObject) {
        this.gameObject = gameObject;
        this._unityPlayerClass = null;
        this._unityPlayerActivityField = null;
        this._unitySendMessageMethod = null;
        try {
            this._unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
            this._unityPlayerActivityField = _unityPlayerClass.getField("currentActivity");
            this._unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
        } catch (ClassNotFoundException e) {
            Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        } catch (NoSuchFieldException e) {
            Log.i(TAG, "could not find currentActivity field: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "could not find UnityPlayer class: " + e.getMessage());
        }
        catch (Exception e) {
            Log.i(TAG, "unkown exception occurred locating getActivity(): " + e.getMessage());
        }

        getActivity();
    }
    
    public Activity getActivity() {
        // Caches the first non-null activity read from the static field; a null read is tried
        // again on the next call.
        if (this._activity == null && null != this._unityPlayerActivityField) {
            try {
                this._activity = (Activity) this._unityPlayerActivityField.get(this._unityPlayerClass);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "error getting currentActivity: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i(TAG, "error getting currentActivity: " + e.getMessage());
            }
        }

        return this._activity;
    }
  

    public void UnitySendMessage(String m, String p) {
        if (null != this._unitySendMessageMethod) {
            try {
                // The receiver is null because UnitySendMessage is static; the arguments are
                // target object, method name and parameter.
                this._unitySendMessageMethod.invoke(null, this.gameObject, m, p);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.i(TAG, "could not find UnitySendMessage method: " + e.getMessage());
            }
        } else {
            Log.i(TAG, "UnitySendMessage: " + this.gameObject + ", " + m + ", " + p);
        }
    }
    
    public void restart() {

        // Uses the launcher intent of this same package, so the relaunch opens the app's normal
        // entry activity.
        Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        int mPendingIntentId = 0;
        // Request code 0 and the immutable flag mean the system fires the intent exactly as built
        // here.
        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // RTC takes wall-clock milliseconds, so the app restarts about 2 seconds after this call;
        // an RTC alarm does not wake a sleeping device, so delivery may wait until it wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, mPendingIntent);
        // Finishes the activity and then kills this process, so the alarm starts a fresh process.
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());

    }
    
    public void restart(int value) {


        // The delay is in milliseconds, and zero or less means 10000; for example restart(0)
        // relaunches after 10 s and restart(3000) after 3 s.
        int restartTime = value;
        if( value <= 0 ){
        	restartTime = 10 * 1000;
        }
        Intent mStartActivity = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + restartTime, mPendingIntent);
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());

    }
   
    
}
