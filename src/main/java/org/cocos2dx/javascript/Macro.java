/*
 * Holds compile-time constants for the package: the log tag, a debug flag, app key and channel
 * strings, and string IDs named by placement kind.
 */
package org.cocos2dx.javascript;

public class Macro {
    public static final String TAG = "996.ICU";

    /**
     * Inlined into callers at compile time, so changing it needs a rebuild of those callers.
     */
    public static final boolean debugMode = false;

    public static final String APPKEY = "";
    public static final String Channel = "_default_";

    public static final String BannerID = "100000454";
    public static final String VideoID = "100000456";
    public static final String SPLASHID = "100000453";
    public static final String FullVideoID = "100000457";
    public static final String InterstitialID = "100000458";
    public static final String FeedID = "100000455";
    public static final String FEED_ID1 = "100000716";




    public static final String InfeedID = "";
}
