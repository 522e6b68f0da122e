/*
 * Checks that the more-apps button opens a store search for the brand name and that the toolbar's
 * Up button finishes the screen. It reuses open and clickUp from DebugScreensTest.
 */
package com.raldetra.unitraflow.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.debug.DebugScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    @Test
    public void moreAppsOpensTheStoreAndUpLeaves() {
        OtherAppsActivity activity = DebugScreensTest.open(OtherAppsActivity.class);
        activity.findViewById(R.id.idmoreAppsBtn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected address appends the brand_name string as it is, so the app must build the
        // same text without encoding it.
        assertEquals("https://play.google.com/store/search?q=pub:" + activity.getString(R.string.brand_name),
                store.getData().toString());

        DebugScreensTest.clickUp(activity.findViewById(R.id.idtoolbar));
        assertTrue(activity.isFinishing());
    }
}
