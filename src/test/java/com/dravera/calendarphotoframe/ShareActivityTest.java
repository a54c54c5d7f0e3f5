/*
 * Starts ShareActivity on a saved JPEG path and checks that it shows the image and that the share
 * click launches a chooser wrapping a send intent whose stream URI, under the app's provider,
 * reads back the file's bytes.
 */
package com.dravera.calendarphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsTheSavedPhotoAndSharesItThroughTheProvider() throws Exception {
        // Clears FileProvider's cached roots, which another test class in the same run may have
        // filled, before the share click builds a URI.
        MasterActivityTest.forgetProviderRoots();
        File saved = MasterActivityTest.photo(80, 40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("mImageUri", saved.getAbsolutePath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        ImageView image = share.findViewById(R.id.sharedImage);
        // Width 80 shows the file was decoded as is, without scaling.
        assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.shareBtn).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dravera.calendarphotoframe.provider", stream.getAuthority());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            // Matching byte counts show the URI resolves to the saved file.
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }
}
