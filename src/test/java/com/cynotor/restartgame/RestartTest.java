/*
 * Robolectric tests of the Restart plug-in. Each restart call is expected to schedule an RTC alarm
 * whose pending intent starts FsdkActivity, and to finish the running game. The delay follows
 * fixed rules for positive, non-positive and missing arguments. The setup matches ReadFileTest:
 * clear the singleton, launch, then take the instance named "Restarter".
 */
package com.cynotor.restartgame;

import static com.weltanor.jlcx.weltanor.GameLaunch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.weltanor.jlcx.weltanor.FsdkActivity;
import com.weltanor.jlcx.weltanor.GameLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    private Activity game;
    private Restart restart;

    @Before
    public void startGame() throws Exception {
        GameLaunch.forget(Restart.class);
        game = GameLaunch.launch().get();
        restart = Restart.getInstance("Restarter");
    }

    /** Runs restartCall and checks the alarm that it set for expectedWait ms ahead. */
    private void assertRestartsAfter(long expectedWait, Runnable restartCall) {
        // The clock is read on both sides of the call because restart reads it itself. For
        // example, with before 1000, after 1003 and a wait of 5000, the trigger must lie in
        // 6000..6003.
        long before = System.currentTimeMillis();
        restartCall.run();
        long after = System.currentTimeMillis();
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // RTC is wall-clock time that does not wake a sleeping device, unlike RTC_WAKEUP.
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + expectedWait && alarm.getTriggerAtMs() <= after + expectedWait);
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        // The pending intent must be an activity one, so firing it starts the game instead of
        // sending a broadcast.
        assertTrue(shadowOf(alarm.operation).isActivityIntent());
        assertEquals(FsdkActivity.class.getName(), relaunch.getComponent().getClassName());
        // Besides scheduling the relaunch, restart must finish the current game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void restartSetsAnAlarmThatRelaunchesTheGame() {
        assertRestartsAfter(5000, () -> restart.restart(5000));
    }

    @Test
    public void restartWaitsTenSecondsForNoDelayAndTwoWithoutOne() {
        // A delay of zero or below is expected to become 10000 ms, and the no-argument form 2000
        // ms.
        assertRestartsAfter(10000, () -> restart.restart(0));
        assertRestartsAfter(10000, () -> restart.restart(-5));
        assertRestartsAfter(2000, () -> restart.restart());
    }

    @Test
    public void sendsToTheFirstGameObject() {
        // As in ReadFileTest, the later name "Other" is ignored and the first name receives the
        // message.
        Restart.getInstance("Other").UnitySendMessage("onRestart", "soon");
        assertTrue(logged("Unity").contains("Restarter, onRestart, soon"));
    }
}
