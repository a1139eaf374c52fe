/*
 * Main game activity: in onCreate it builds the list of SDK hook objects, and each callback it
 * overrides is then passed on to them, in list order. Every override except onBackPressed calls
 * the superclass first and then walks sdkClasses, so the SDKs see each event after the framework
 * has handled it. The list is filled only in onCreate, so hooks that run earlier would reach no
 * SDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's main activity. It creates the SDK classes, ECUSDK and UMENGSDK, and hands each of
 * them its lifecycle, results and back presses.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Insertion order is delivery order: ECUSDK sits at index 0 and gets each event before
     * UMENGSDK, and the tests read index 0 and 1 by that order.
     */
    final List<SDKClass> sdkClasses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework's creation runs first; after that, both SDKs are added and each init gets
        // this activity as its Context.
        super.onCreate(savedInstanceState);
        sdkClasses.add(new ECUSDK());
        sdkClasses.add(new UMENGSDK());
        // init runs only once both objects are in the list, ECUSDK first.
        for (SDKClass sdk : sdkClasses) sdk.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (SDKClass sdk : sdkClasses) sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (SDKClass sdk : sdkClasses) sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SDKClass sdk : sdkClasses) sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SDKClass sdk : sdkClasses) sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (SDKClass sdk : sdkClasses) sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDKs tear down after the framework's onDestroy; AppActivityTest checks that the
        // banner placeholder has left the content view after this step.
        super.onDestroy();
        for (SDKClass sdk : sdkClasses) sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (SDKClass sdk : sdkClasses) sdk.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (SDKClass sdk : sdkClasses) sdk.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (SDKClass sdk : sdkClasses) sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (SDKClass sdk : sdkClasses) sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (SDKClass sdk : sdkClasses) sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The SDK classes handle back (ECUSDK asks whether to quit), so the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        // With an empty list, a back press would do nothing at all, because the superclass is
        // never called.
        for (SDKClass sdk : sdkClasses) sdk.onBackPressed();
    }
}
