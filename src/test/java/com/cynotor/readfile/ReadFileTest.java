/*
 * Robolectric tests of the ReadFile plug-in. They check that assets are read as UTF-8 text or
 * bytes and that a missing asset gives empty results. They check that each path's existence answer
 * is kept and still given without an activity, that top-level asset names are logged, and that
 * Unity messages go to the first object name given. Each test clears the singleton, launches the
 * game, then takes the instance named "AssetReader".
 */
package com.cynotor.readfile;

import static com.weltanor.jlcx.weltanor.GameLaunch.logged;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weltanor.jlcx.weltanor.GameLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadFileTest {

    private ReadFile readFile;

    @Before
    public void startGame() throws Exception {
        // getInstance keeps the first name it is given (see sendsToTheFirstGameObject), so the old
        // instance is dropped first; otherwise a name from an earlier test would stay in effect.
        GameLaunch.forget(ReadFile.class);
        GameLaunch.launch();
        readFile = ReadFile.getInstance("AssetReader");
    }

    @Test
    public void readsAssetsAsUtf8AndMissingOnesAsEmpty() {
        // The non-ASCII characters only come out like this if the bytes are decoded as UTF-8.
        assertEquals("Hello from the game assets\nГлаз 眼睛\n", readFile.getString("hello.txt"));
        // A missing asset is expected to give an empty array, not null or an exception.
        assertArrayEquals(new byte[0], readFile.getBytes("missing.txt"));
        assertEquals("", readFile.getString("missing.txt"));
    }

    @Test
    public void keepsEachPathsAnswerAndGetBytesFillsTheSameTable() {
        assertTrue(readFile.isFileExists("hello.txt"));
        assertFalse(readFile.isFileExists("missing.txt"));
        // The return value is unused; the call is made only for what it leaves in the kept answers
        // checked below.
        readFile.getBytes("other.bin");
        // Without the activity only the kept answers can be given.
        readFile._activity = null;
        assertTrue(readFile.isFileExists("hello.txt"));
        assertFalse(readFile.isFileExists("missing.txt"));
        assertFalse(readFile.isFileExists("other.bin"));
    }

    @Test
    public void logsTopLevelAssetNames() {
        // GetFilePath's result is not checked; what matters is the log line for each asset name
        // under the tag "ReadFile".
        readFile.GetFilePath();
        assertTrue(logged("ReadFile").contains(" path hello.txt"));
    }

    @Test
    public void sendsToTheFirstGameObject() {
        // A second name is passed, yet the message is expected under "AssetReader", the name the
        // instance was first made with.
        ReadFile.getInstance("Other").UnitySendMessage("onRead", "done");
        assertTrue(logged("Unity").contains("AssetReader, onRead, done"));
    }
}
