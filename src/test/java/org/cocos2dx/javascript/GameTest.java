/*
 * Base for the Robolectric tests: before each test it builds and fully launches AppActivity
 * through a controller, and it offers helpers that read logged messages by tag and find the ad
 * placeholder views added to the content view.
 */
package org.cocos2dx.javascript;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Launches AppActivity as Android does, and reads what the stand-ins logged. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible, so SDK init and the first
        // onStart and onResume have already happened when a test body starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Messages come back in the order they were logged, which is what the index and sublist checks
     * rely on.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** The ad stand-in's placeholder that shows the placement id, or null. */
    View placeholder(String id) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Matches on the text the view shows, and the first match wins; contentEquals compares
            // the CharSequence without calling toString.
            if (child instanceof TextView && id.contentEquals(((TextView) child).getText())) return child;
        }
        return null;
    }
}
