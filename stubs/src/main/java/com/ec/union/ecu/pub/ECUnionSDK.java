package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ECUnion SDK's entry point. Sign-in, billing and the channel's own area are not
 * rebuilt: sign-in gives a local guest, billing answers unpaid, and each call is written to the
 * log. Analytics events are recorded in the log with their names and values.
 */
public class ECUnionSDK {
    public static final String TAG = "ECUnionSDK";
    private static Application application;
    private static Activity mainActivity;

    public static void attachBaseContext(Context context) {
        Log.i(TAG, "attachBaseContext " + context);
    }

    public static void onApplicationCreate(Application app) {
        application = app;
        Log.i(TAG, "onApplicationCreate " + app);
    }

    public static void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
        Log.i(TAG, "onMainActivityCreate " + activity);
    }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onQuit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /** Signs in a guest of this device, the same one each time. */
    public static void login(Activity activity, IECELoginResultListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("ecunion_guest", Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("userId", id).apply();
        }
        listener.onSuccess(new UserInfo(id, "Guest-" + id.substring(0, 8)));
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        Log.i(TAG, "pay");
        listener.onFailure("billing is not available here: unpaid");
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing order: nothing was paid");
    }

    /** The stand-in channel has no block switch. */
    public static boolean isShowBlock() {
        return false;
    }

    public static void showClDialog() {
        new AlertDialog.Builder(mainActivity).setMessage("Channel notice").setPositiveButton("OK", null).show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + map + " " + value);
    }

    public static void onEventObject(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + map);
    }

    public static void startLevel(String level) { Log.i(TAG, "startLevel " + level); }
    public static void finishLevel(String level) { Log.i(TAG, "finishLevel " + level); }
    public static void failLevel(String level) { Log.i(TAG, "failLevel " + level); }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }
}
