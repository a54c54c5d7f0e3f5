/*
 * Tests through Robolectric what StartActivity does on launch: it asks for an image with a
 * get-content pick. A picked image starts MasterActivity and finishes StartActivity, and a
 * cancelled pick starts nothing but still finishes it. The first test builds the editor from the
 * very intent StartActivity sent, so the picked URI travels through the real hand-off.
 */
package com.dravera.calendarphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void pickedPhotoOpensInTheEditorUnderTheDefaultFrame() throws Exception {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering a stream for the URI lets the content resolver open it when the picked image
        // is read.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new FileInputStream(MasterActivityTest.photo(200, 100)));
        // Delivers the pick result to StartActivity, as the system would after the user chooses an
        // image.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Intent edit = shadowOf(start).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(start.isFinishing());
        MasterActivity editor = Robolectric.buildActivity(MasterActivity.class, edit).setup().get();

        Bitmap shown = MasterActivityTest.shown(editor);
        int screenWidth = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, shown.getWidth());
        // The height is half the screen width, matching the 200 by 100 passed to photo. A
        // 480-pixel-wide screen gives 240.
        assertEquals(screenWidth / 2, shown.getHeight());
        MasterActivityTest.assertColor(MasterActivityTest.LEFT, shown.getPixel(10, 10));
        MasterActivityTest.assertFrame(editor, R.drawable.frame2);
    }

    @Test
    public void cancelledPickOpensNoEditor() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        // Clears the intents recorded so far, so the null check below sees only an activity
        // started after the cancelled result.
        shadowOf(start).clearNextStartedActivities();
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
