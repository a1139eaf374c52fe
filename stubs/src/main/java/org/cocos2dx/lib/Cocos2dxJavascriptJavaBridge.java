package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's JS bridge: the JS engine is not rebuilt, so each script that the
 * game's JS would run is written to the log instead.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JSBridge";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
