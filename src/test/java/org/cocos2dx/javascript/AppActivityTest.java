/*
 * Robolectric tests of the activity's wiring: startup order, forwarding of lifecycle calls and
 * results, the quit dialog on back, sign-in, billing, channel detection by package name, and
 * analytics. Most checks read log lines under ECUnionSDK.TAG or ECUSDK and compare them by index
 * or sublist, so the order of calls within each test matters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppActivityTest extends GameTest {

    @Test
    public void start() {
        // The first three SDK lines come from application creation and activity creation, in that
        // order; later tests skip them by index.
        List<String> sdk = log(ECUnionSDK.TAG);
        assertTrue(sdk.get(0).startsWith("attachBaseContext org.cocos2dx.javascript.CCGameApp"));
        assertTrue(sdk.get(1).startsWith("onApplicationCreate org.cocos2dx.javascript.CCGameApp"));
        assertTrue(sdk.get(2).startsWith("onMainActivityCreate org.cocos2dx.javascript.AppActivity"));
        // ECUSDK keeps a static instance, which must be the same object as the first entry in
        // sdkClasses.
        assertEquals(activity.sdkClasses.get(0), ECUSDK.mInstance);
        // UMENGSDK reports its init under Macro.TAG.
        assertEquals("UMENGSDK init.....", log(Macro.TAG).get(0));
    }

    @Test
    public void lifecycleReachesTheSdkAndDestroyRemovesTheAds() {
        ECUSDK.showBanner();
        assertNotNull(placeholder(Macro.BannerID));
        // Drives the real callbacks through the controller; in the expected list, onRestart is
        // followed by onStart and then onResume.
        controller.pause().stop().restart().resume()
                .newIntent(new Intent("again"))
                .saveInstanceState(new Bundle());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Neither the configuration change nor saveInstanceState has an entry in the expected
        // list.
        controller.configurationChange(landscape);
        // Called directly, since the controller has no step for these results.
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(8, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        // Keeps only the first word of each line, so intents, codes and arrays in the lines don't
        // affect the match.
        for (String line : log(ECUnionSDK.TAG)) calls.add(line.split(" ")[0]);
        // subList(3, ...) skips the three startup lines that start() checks.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop", "onDestroy"),
                calls.subList(3, calls.size()));
        // Destroying the activity removes the banner view from the content view.
        assertNull(placeholder(Macro.BannerID));
    }

    @Test
    public void backAsksToQuitAndCancelKeepsTheGame() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs what the click posted, so the dialog has been dismissed
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(log("ECUSDK").contains("onCancel---->"));
        assertFalse(dialog.isShowing());
        // Cancel must keep the activity alive.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginSignsInTheGuest() {
        ECUSDK.login();
        List<String> lines = log("ECUSDK");
        // The success line is second to last; the last is the signed-in UserInfo's toString, which
        // starts with its user id.
        assertEquals("login onSuccess ", lines.get(lines.size() - 2));
        assertTrue(lines.get(lines.size() - 1).startsWith("UserInfo{userId="));
    }

    @Test
    public void payAndMissingOrdersFailUnpaid() {
        ECUSDK.pay();
        ECUSDK.checkMissingOrders();
        List<String> lines = log("ECUSDK");
        // contains is used because the payment and missing-order lines may sit among other ECUSDK
        // lines.
        assertTrue(lines.contains("pay onFailure errMsg=billing is not available here: unpaid"));
        assertTrue(lines.contains("checkMissingOrders onFailure errMsg=no missing order: nothing was paid"));
    }

    @Test
    public void channel() {
        // The default test package name gives channel 0 and no block.
        assertEquals(0, ECUSDK.ChannelFlag());
        assertFalse(ECUSDK.ChannelShowBlock());
        ECUSDK.ChannelShowClDialog();
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ECUSDK.jumpSpecialArea();
        assertTrue(log(ECUnionSDK.TAG).contains("jumpSpecialArea"));
    }

    /** An AppActivity under another channel's package name. */
    public static class ChannelActivity extends AppActivity {
        /**
         * Static, so the name can be changed after the activity is built; the asserts that follow
         * show ChannelFlag reads the name again on each call.
         */
        static String packageName;

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    @Test
    public void channelFlagFollowsThePackageName() {
        ChannelActivity.packageName = "com.game.mi";
        // Creating this activity makes ECUSDK use it; after that, only the static name changes.
        Robolectric.buildActivity(ChannelActivity.class).create();
        assertEquals(1, ECUSDK.ChannelFlag());
        ChannelActivity.packageName = "com.game.nearme.gamecenter";
        assertEquals(2, ECUSDK.ChannelFlag());
        ChannelActivity.packageName = "com.game.mini";
        // com.game.mini gives 0, so a name that merely starts with com.game.mi does not count as
        // that channel.
        assertEquals(0, ECUSDK.ChannelFlag());
    }

    @Test
    public void analyticsRecordEachEvent() {
        ECUSDK.reportUserGameInfoData();
        ECUSDK.onEventObject();
        // UMENGSDK is the second SDK added in onCreate, so it sits at index 1.
        UMENGSDK umeng = (UMENGSDK) activity.sdkClasses.get(1);
        umeng.startLevel("3");
        umeng.finishLevel("3");
        umeng.failLevel("4");
        UMENGSDK.setEvent("share");
        UMENGSDK.setEventbyDuation("play", 90);
        List<String> lines = log(ECUnionSDK.TAG);
        // The last six lines must be these six calls, in the order the test made them.
        assertEquals(Arrays.asList("onEventObject  {}", "startLevel 3", "finishLevel 3", "failLevel 4", "onEvent share",
                "onEventValue play {type=时长} 90"), lines.subList(lines.size() - 6, lines.size()));
        // The report line comes just before those six; only its prefix and two keys are checked,
        // not their values.
        String report = lines.get(lines.size() - 7);
        assertTrue(report.startsWith("reportUserGameInfoData {") && report.contains("roleId=") && report.contains("pointValue="));
    }
}
