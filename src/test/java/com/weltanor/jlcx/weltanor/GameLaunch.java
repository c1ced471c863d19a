package com.weltanor.jlcx.weltanor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as the device does, and reads what the app logged. */
public final class GameLaunch {

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    @SuppressWarnings("unchecked")
    public static ActivityController<FsdkActivity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Follows the manifest's launcher rather than a fixed class; without a launcher activity
        // the intent is null and the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Unchecked: callers' get() fails with ClassCastException if the launcher is not an
        // FsdkActivity.
        return (ActivityController<FsdkActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    /** The messages logged under tag: "Unity" is what reached Unity, "FastSDK" what reached the SDK. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; tag and level are dropped.
            messages.add(item.msg);
        }
        return messages;
    }

    /** Drops a plug-in's process-wide instance: Robolectric keeps statics from test to test. */
    public static void forget(Class<?> plugin) throws ReflectiveOperationException {
        // Each class passed must declare a static field named _instance, or NoSuchFieldException
        // is thrown.
        Field instance = plugin.getDeclaredField("_instance");
        instance.setAccessible(true);
        // A null target sets the static field.
        instance.set(null, null);
    }
}
