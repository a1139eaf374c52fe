/*
 * Forwards level-progress and custom-event calls to ECUnionSDK. init must run first with an
 * AppActivity context, stored in static app for the static event methods; other contexts make the
 * cast throw.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.ec.union.ecu.pub.ECUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;

public class UMENGSDK extends SDKClass {
    private Context context;
    /**
     * Null until init runs, so static event methods called earlier pass null to the SDK.
     */
    private static AppActivity app;
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        app = (AppActivity) context;
        Log.i(Macro.TAG, "UMENGSDK init.....");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    public void startLevel(String level){
        ECUnionSDK.startLevel(level);
    }
    public void finishLevel(String level){
        ECUnionSDK.finishLevel(level);
    }
    public void failLevel(String level){
        ECUnionSDK.failLevel(level);
    }
    public static void setEvent(String eventName) {
        ECUnionSDK.onEvent(app, eventName);
    }
    public static void setEventbyDuation(String name,int ts){
        // Each call builds a fresh one-entry attribute map; ts is passed as the event's numeric
        // value.
        Map<String,String> e = new HashMap<>();
        e.put("type","时长");
        ECUnionSDK.onEventValue(app, name,e,ts);
    }
}
