/*
 * Reads files packaged in the app's assets for a Unity game and returns them as bytes or UTF-8
 * text, remembering for each path whether opening it worked. One shared instance finds Unity's
 * player class by reflection and takes the current activity from it. That activity's asset manager
 * serves every read. Existence checks and reads share one table of path results, so isFileExists
 * can answer from an entry that getBytes left. The reflective UnitySendMessage handle lets Java
 * call a method on the named Unity game object, and only logs the call when Unity is absent.
 */
package com.cynotor.readfile;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class ReadFile {

    private static final String TAG = "ReadFile";
    /**
     * Name of the Unity game object that UnitySendMessage targets, fixed by whichever call first
     * created the instance.
     */
    private String gameObject;
    private Class<?> _unityPlayerClass;
    private Field _unityPlayerActivityField;
    private Method _unitySendMessageMethod;
    public Activity _activity;
    /**
     * Maps each asset path to whether it could be opened; entries are added but never removed.
     */
    private Hashtable<String, Boolean> _fileTable = new Hashtable<String, Boolean>();
    private static ReadFile _instance = null;

    /**
     * Any lookup failure leaves the later reflective handles null; getActivity() then leaves the
     * activity null.
     */
    private ReadFile(String gameObject) {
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

        // Reads the activity at once so _activity is set before the asset calls that use it.
        getActivity();
    }

    public static ReadFile getInstanceInActivity(){
        // Returns null until getInstance has run once.
        return _instance;
    }

    public static ReadFile getInstance(String gameObject) {
        // Only the first call builds the instance; later calls return it unchanged and ignore
        // their gameObject argument.
        if (_instance == null){
        	_instance = new ReadFile(gameObject);
        }
        return _instance;
    }

    public Activity getActivity() {
        // Reads the field only while no activity is cached, so the first non-null activity is kept
        // for good, and a null read is tried again on the next call.
        if (this._activity == null && null != this._unityPlayerActivityField) {
            try {
                // The field is static, so the object passed to get is ignored.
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
            // Without Unity the message is only written to the log.
            Log.i(TAG, "UnitySendMessage: " + this.gameObject + ", " + m + ", " + p);
        }
    }

    
    public boolean isFileExists(String path) {
    	boolean ret = false;
        // A cached entry, true or false, is returned without touching the assets again.
        if (_fileTable.containsKey(path)){           
            ret = _fileTable.get(path);
        } else {
        	// With no asset manager this returns false and caches nothing, so a later call tries
        	// again.
        	if(null != _activity.getAssets()){
	            try {
	                // Opening is the test: success records true and any exception records false.
	                InputStream input = _activity.getAssets().open(path);
	                ret = true;
	                _fileTable.put(path, true);
	                input.close();
	            } catch (Exception e) {
	                _fileTable.put(path, false);
	            }
        	}
        }
        return ret;
    }
    
    public byte[] getBytes(String path) {        
        byte[] mBytes;
        if (null != _activity.getAssets()) {
            try (InputStream input = _activity.getAssets().open(path)) {
                // Reads to the end of the stream: available() and a single read() may give only
                // part of the asset.
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
                mBytes = output.toByteArray();

                // Adds an entry only when none exists, so an earlier result for this path stays
                // even if this read disagrees.
                if (!_fileTable.containsKey(path)){
                    _fileTable.put(path, true);
                }
            } catch (Exception e) {
                // A failed read gives an empty array, not null, so a missing asset and an empty
                // one look the same to callers.
                mBytes = new byte[0];
                Log.i(TAG, "getBytes: " + e.toString());
                if (!_fileTable.containsKey(path)){	
                    _fileTable.put(path, false);
                }
            }
        } else {
            mBytes = new byte[0];
            Log.i(TAG, "sAssetManager == null ");
        }
        return mBytes;
    }

    public String getString(String path){
        String text = "";
        byte[] mBytes = this.getBytes(path);
        if (null != mBytes) {
            try {
                // A failed read arrives as zero bytes and decodes to the empty string, which is
                // also the result if decoding throws.
                text = new String(mBytes, "utf-8");
            } catch (Exception e) {
            }
        }
        return text;
    }
    
    public void  GetFilePath() {
    	  try {
    	    // Lists only the top level of the assets folder and writes each name to the log;
    	    // nothing is returned.
    	    String[] files= _activity.getAssets().list("");
    	    for (String string : files) {
    	    	 Log.i(TAG, " path " + string);
    	    }
    	 
    	  } catch (Exception e) {
    	    Log.e("tag", e.getMessage());
    	
    	  }


    	
    }
    
    
}
