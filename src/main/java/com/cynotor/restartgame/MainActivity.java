/*
 * Activity that only runs the base class setup in onCreate and adds no behavior of its own.
 */
package com.cynotor.restartgame;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
