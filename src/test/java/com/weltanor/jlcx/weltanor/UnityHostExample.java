/*
 * Plays Unity's part in one run, calling in order what the game's scripts call and printing each
 * result. It launches the game and drives ReadFile. Through FsdkActivity it logs in, reports the
 * role, pays, logs out and exits. It then opens MainActivity and ends with Restart. The app's log
 * is sent to stdout, so each SDK call and Unity message appears between the printed results.
 */
package com.weltanor.jlcx.weltanor;

import com.cynotor.readfile.ReadFile;
import com.cynotor.restartgame.MainActivity;
import com.cynotor.restartgame.Restart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start: Robolectric hosts the app and this class does Unity's part, calling what the game's
 * scripts call and printing what each returns, with the app's log on stdout. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // This is set before launch so that the SDK init and the first Unity message are printed
        // too.
        ShadowLog.stream = System.out;
        FsdkActivity game = GameLaunch.launch().get();
        System.out.println("launched " + game.getClass().getName());

        ReadFile readFile = ReadFile.getInstance("ReadFileObject");
        System.out.println("isFileExists(hello.txt) = " + readFile.isFileExists("hello.txt"));
        System.out.println("isFileExists(missing.txt) = " + readFile.isFileExists("missing.txt"));
        System.out.println("getString(hello.txt) = " + readFile.getString("hello.txt"));
        System.out.println("getBytes(hello.txt) = " + Arrays.toString(readFile.getBytes("hello.txt")));
        // This prints nothing itself; the asset names only appear in the log under "ReadFile".
        readFile.GetFilePath();
        readFile.UnitySendMessage("OnFileRead", "hello.txt");

        game.login();
        game.submitExtraData(1, "r1", "Hero", "10", "500", "2", "Guild", "Server 1", "s1", "1700000000");
        game.pay("60 gems", 60, "p1", "Gems", "6", "s1", "Server 1", 10, "gem", "http://pay.invalid/notify",
                "r1", "Hero", "10", "500", "2", "Guild", "order-1");
        game.logout();
        game.exit();
        // The confirmation shown is the one from the SDK's exit; the game goes on until it is
        // confirmed.
        System.out.println("exit confirmation showing = " + ShadowAlertDialog.getLatestAlertDialog().isShowing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity title = " + main.getSupportActionBar().getTitle());

        // Restart comes last because it finishes the game activity that the earlier calls need;
        // the next line shows that.
        Restart.getInstance("RestartObject").restart(3000);
        System.out.println("restart(3000): game finishing = " + game.isFinishing());
    }
}
