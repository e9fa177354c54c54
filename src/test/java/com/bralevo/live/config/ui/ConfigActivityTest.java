/*
 * Robolectric tests that drive ConfigActivity through its handler methods and check the list text,
 * the stored prefs and the shared Config. shows flushes the main looper and compares the list's
 * text, with " = " collapsed to "=". open starts a fresh activity, and preset opens the presets
 * dialog and clicks an item.
 */
package com.bralevo.live.config.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import com.bralevo.live.*;
import com.bralevo.live.utils.U;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    ConfigActivity activity;
    /**
     * Uses the same default prefs the app reads, so values put here act as saved overrides.
     */
    Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());

    void shows(String list) {
        ShadowLooper.idleMainLooper();
        // Rows are compared in metadata order, separated by spaces.
        assertEquals(list, shadowOf((ViewGroup) activity.findViewById(R.id.list)).innerText().replace(" = ", "="));
    }

    void open(String list) {
        activity = Robolectric.setupActivity(ConfigActivity.class);
        shows(list);
    }

    void preset(int index) {
        activity.openPresets();
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    @Test
    public void opensAndFilters() {
        // A stored override, so casino_id shows 7 instead of its parsed value.
        prefs.putString("com.bralevo.prefs.config.casino_id", "7");
        prefs.putString("com.bralevo.prefs.regulation_file_name", "none");
        // The assertion below expects the activity to set this scale of 2 back to 1.
        RuntimeEnvironment.setFontScale(2);
        open("api_url=a casino_id=7 support_email=");
        assertEquals(1, activity.getResources().getConfiguration().fontScale, 0);
        prefs.putString("com.bralevo.prefs.regulation_file_name", "regulation_de.json");
        // Changing regulation_file_name is expected to change api_url from a to r on the next
        // open.
        open("api_url=r casino_id=7 support_email=");
        // The lowercased query matches only casino_id.
        activity.search("CASINO");
        shows("casino_id=7");
        activity.clear();
        ViewGroup tags = activity.findViewById(R.id.tags);
        activity.toggleTagsViewVisibility();
        assertTrue(tags.isShown());
        // After clicking the first two tag views, only casino_id and support_email are expected.
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        shows("casino_id=7 support_email=");
    }

    @Test
    public void appliesPresetsResetsAndSaves() {
        open("api_url=a casino_id=1 support_email=");
        preset(0);
        activity.saveAndRestart();
        // Saving after preset 0 is expected to start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        preset(1);
        activity.hideEmpty(true);
        shows("api_url=p casino_id=1 support_email=");
        // Preset 1 is expected to set api_url to p and to store its credentials in both the shared
        // Config and prefs.
        assertEquals("u", U.config().get("login"));
        assertEquals("w", prefs.getString("com.bralevo.prefs.password", null));
        activity.saveAndRestart();
        // The expected flags are those of a restart task intent.
        assertEquals(0x10008000, shadowOf(activity).getNextStartedActivity().getFlags());
        activity.resetChanges();
        // After reset, with hide-empty still on, api_url reverts to a and support_email is hidden.
        shows("api_url=a casino_id=1");
        // A fresh activity shows p, so the value saved for preset 1 persisted.
        open("api_url=p casino_id=1 support_email=");
    }
}
