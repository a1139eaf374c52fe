/*
 * Forwards application creation and base-context attachment to ECUnionSDK, each after the
 * superclass call, before any activity is created.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.ec.union.ecu.pub.ECUnionSDK;

public class CCGameApp extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        ECUnionSDK.onApplicationCreate(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes this, not base, once the base context is attached.
        ECUnionSDK.attachBaseContext(this);
    }
}
