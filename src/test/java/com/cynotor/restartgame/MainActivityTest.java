/*
 * Builds MainActivity through create, start and resume, and checks that its support action bar
 * shows the app_name string as its title.
 */
package com.cynotor.restartgame;

import static org.junit.Assert.assertEquals;

import com.weltanor.jlcx.guopan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithItsActionBarTitledFromAppName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }
}
