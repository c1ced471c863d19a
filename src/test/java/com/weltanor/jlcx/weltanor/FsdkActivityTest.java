/*
 * Tests FsdkActivity, the manifest's launcher, as the bridge between Unity calls and the FastSDK
 * stub. It turns each SDK answer into a Unity message for the object "FsdkManager". startGame
 * launches the game and captures the listener that the activity gave FastSDK.init. Tests then call
 * that listener by hand to play the SDK's other answers, and check the "Unity" log. They read what
 * the activity handed over from the public fields of the shared FastSDK instance, and read the
 * order of SDK calls from the "FastSDK" log.
 */
package com.weltanor.jlcx.weltanor;

import static com.weltanor.jlcx.weltanor.GameLaunch.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;

import com.fastsdk.bean.FPayInfos;
import com.fastsdk.bean.FRolerInfo;
import com.fastsdk.bean.FUserInfo;
import com.fastsdk.config.AppConfig;
import com.fastsdk.listener.FInitListener;
import com.fastsdk.manager.FastSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FsdkActivityTest {

    private ActivityController<FsdkActivity> controller;
    private FsdkActivity game;
    private FInitListener sdkListener;

    @Before
    public void startGame() throws Exception {
        controller = GameLaunch.launch();
        game = controller.get();
        // The listener exists only after launch has run the activity's init call, so it is read
        // after launch.
        sdkListener = FastSDK.getInstance().listener;
    }

    private static void assertUnityGot(String method, String message) {
        // contains only checks that the message arrived at some point, not its order or count.
        assertTrue(logged("Unity").contains("FsdkManager, " + method + ", " + message));
    }

    @Test
    public void startInitialisesTheSdk() {
        // The stub's init answers onInitSuccess at once, so launching is enough; the failure is
        // played by hand.
        assertUnityGot("onInitSuccess", "");
        sdkListener.onInitFail();
        assertUnityGot("onInitFail", "");
    }

    @Test
    public void loginRunsOnTheUiThreadAndReportsToUnity() throws InterruptedException {
        // login is called off the main thread; the SDK must not be reached until the main looper
        // runs, which shows the call is posted to the UI thread.
        Thread unityThread = new Thread(game::login);
        unityThread.start();
        unityThread.join();
        assertFalse(logged("FastSDK").contains("login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertUnityGot("onLoginCancel", "");

        FUserInfo user = new FUserInfo();
        user.setToken("abc");
        // The success message joins the token and the guid with an underscore: "abc" and "42" give
        // "abc_42".
        AppConfig.guid = "42";
        sdkListener.onLoginSuccess(user);
        assertUnityGot("onLoginSuccess", "abc_42");
        // A login failure is expected to reach Unity as onLoginCancel, carrying the SDK's message
        // "x".
        sdkListener.onLoginFail("x");
        assertUnityGot("onLoginCancel", "x");
    }

    @Test
    public void logoutAndSwitchReportToUnity() {
        game.logout();
        assertUnityGot("onLogoutSuccess", "");
        sdkListener.onLogoutFail();
        assertUnityGot("onLogoutFail", "");
        sdkListener.onSwitchAccount();
        assertUnityGot("onSwitchAccount", "");
    }

    @Test
    public void backKeyAndExitStartTheSdksExitFlow() {
        // The back key must be consumed (true) and must open the exit confirmation that
        // FastSDK.exit shows.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirmation.isShowing());

        // A back press with repeat count 1 must not start a second exit; only one "exit" may be
        // logged.
        KeyEvent repeat = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, repeat);
        // Activity's own handling of the back key starts tracking it.
        assertTrue((repeat.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0);
        assertEquals(Arrays.asList("exit"), logged("FastSDK").stream().filter("exit"::equals).toList());

        game.exit();
        // exit() must show a new dialog, not leave the first one as the latest.
        assertNotSame(confirmation, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The eight role values that both submitExtraData and pay are given below. */
    private static final List<String> ROLE = Arrays.asList("r1", "Hero", "10", "500", "2", "Guild", "S1", "s1");

    /**
     * The getters are listed in the same order as ROLE and as the role arguments of
     * submitExtraData and pay.
     */
    private static List<String> roleValues(FRolerInfo role) {
        return Arrays.asList(role.getRole_Id(), role.getRole_Name(), role.getRole_Grade(), role.getRole_Balance(),
                role.getRole_Vip(), role.getRole_UserParty(), role.getServer_Name(), role.getServer_Id());
    }

    @Test
    public void submitExtraDataHandsTheSdkTheWholeRole() {
        // The type 3 is passed through unchanged, and the last argument becomes the create time,
        // which is not part of ROLE.
        game.submitExtraData(3, "r1", "Hero", "10", "500", "2", "Guild", "S1", "s1", "1700000000");
        FastSDK sdk = FastSDK.getInstance();
        assertEquals(3, sdk.extraDataType);
        assertEquals(ROLE, roleValues(sdk.extraDataRoler));
        assertEquals("1700000000", sdk.extraDataRoler.getRole_Create_Time());
    }

    private void pay(String price, String extend) {
        // The fifth argument is the price string and the last is the extend value; the test
        // expects both the order id and extend to come from the last one.
        game.pay("Gems", 60, "p1", "60 gems", price, "s1", "S1", 10, "gem", "http://pay.invalid/notify",
                "r1", "Hero", "10", "500", "2", "Guild", extend);
    }

    @Test
    public void payHandsTheSdkThePayInfoAndReportsToUnity() {
        // The pay info's uid is expected to be read from AppConfig.guid at the time of the call.
        AppConfig.guid = "42";
        pay("6.5", "order-7");
        FPayInfos payInfos = FastSDK.getInstance().payInfos;
        assertEquals("order-7", payInfos.getOrderId());
        assertEquals("order-7", payInfos.getExtend());
        assertEquals(6.5f, payInfos.getProPrice(), 0f);
        assertEquals("42", payInfos.getUid());
        assertEquals(ROLE, roleValues(payInfos.getGameRolerInfo()));
        // The stub answers onPayFail with a reason, but Unity is expected to get an empty message.
        assertUnityGot("onPayFail", "");
        sdkListener.onPaySuccess("order-7");
        assertUnityGot("onPaySuccess", "");
        sdkListener.onPayCancel();
        assertUnityGot("onPayCancel", "");
    }

    @Test
    public void payFillsEmptyPriceAndExtendAndRejectsABadPrice() {
        // With empty inputs the order id stays "", extend becomes "extend" and the price becomes
        // 1.0.
        pay("", "");
        FPayInfos payInfos = FastSDK.getInstance().payInfos;
        assertEquals("", payInfos.getOrderId());
        assertEquals("extend", payInfos.getExtend());
        assertEquals(1.0f, payInfos.getProPrice(), 0f);

        // Clearing payInfos lets the check below show that the SDK's pay was never reached:
        // parsing "six" fails first.
        FastSDK.getInstance().payInfos = null;
        try {
            pay("six", "order-8");
            fail("a price that is not a number is refused");
        } catch (NumberFormatException expected) {
        }
        assertNull(FastSDK.getInstance().payInfos);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.pause().stop().restart().resume();
        // Called directly rather than through the controller; codes 1 and 2 must reach the SDK as
        // "OnActivityResult 1 2".
        game.onActivityResult(1, 2, null);
        controller.newIntent(new Intent());
        game.onConfigurationChanged(new Configuration());
        controller.pause().stop().destroy();
        // The list begins with the launch in startGame: init, then OnStart and OnResume. No create
        // call appears, and each later step adds its own entries in order.
        List<String> expected = Arrays.asList("init", "OnStart", "OnResume", "OnPause", "OnStop", "OnReStart",
                "OnStart", "OnResume", "OnActivityResult 1 2", "OnNewIntent", "onConfigurationChanged", "OnPause", "OnStop", "OnDestory");
        assertEquals(expected, logged("FastSDK"));
    }
}
