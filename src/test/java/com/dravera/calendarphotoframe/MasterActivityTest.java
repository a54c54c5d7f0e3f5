/*
 * Robolectric tests that drive MasterActivity only through its views and touch events, then check
 * the shown bitmap, the frame, dialogs, started intents, toasts and saved files. Each test starts
 * an editor on a fresh two-colour JPEG passed as the "imageUri" path extra, so where each colour
 * lands shows moves, turns and mirrors. Helpers build multi-pointer MotionEvents and tap
 * RecyclerView items as a finger would, with down then up. The photo counter and FileProvider's
 * static root cache outlive a single test, so tests that build provider URIs clear that cache
 * first.
 */
package com.dravera.calendarphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {

    /**
     * Opaque colours that differ by far more than assertColor's tolerance in every channel, so
     * each half stays recognisable after JPEG loss.
     */
    static final int LEFT = 0xffc83c1e;
    static final int RIGHT = 0xff285ad2;
    /**
     * Numbers each photo file, photo0.jpg, photo1.jpg and so on, so a second photo in one test
     * does not overwrite one still in use.
     */
    private static int photos;

    /** A JPEG whose left half is LEFT and right half RIGHT. */
    static File photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fill everything RIGHT, then paint columns below width / 2 LEFT: width 100 gives columns
        // 0 to 49 LEFT and 50 to 99 RIGHT; an odd width gives RIGHT the extra column.
        bitmap.eraseColor(RIGHT);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, LEFT);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + photos++ + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Even at quality 100 JPEG is lossy, which is why colour checks go through
            // assertColor.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    static void assertColor(int expected, int actual) {
        // Each of red, green and blue must be within 11 of expected; alpha is not compared. LEFT
        // has red 0xc8 = 200, so 189 passes and 188 fails. The message shows the actual colour in
        // hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** FileProvider keeps its roots in a static cache, which would outlive an earlier test's dirs. */
    static void forgetProviderRoots() throws ReflectiveOperationException {
        // Private field read by reflection; the clear must happen before the test's first
        // FileProvider URI is built.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static MasterActivity startEditor() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class)
                .putExtra("imageUri", photo(100, 100).getPath());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are attached before the test touches them.
        return Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
    }

    static Bitmap shown(Activity editor) {
        // The casts assume the main image holds a BitmapDrawable; any other drawable would throw
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImage)).getDrawable()).getBitmap();
    }

    /** The frame over the photo is the given one, and the photo area has the decoded frame's size. */
    static void assertFrame(MasterActivity editor, int frameResource) {
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), frameResource);
        // sameAs compares size, config and pixels, so the background must be exactly the decoded
        // frame resource.
        assertTrue(frame.sameAs(((BitmapDrawable) editor.findViewById(R.id.frameImage).getBackground()).getBitmap()));
        assertEquals(editor.frameBitmap.getWidth(), editor.findViewById(R.id.mlayout).getLayoutParams().width);
        assertEquals(editor.frameBitmap.getHeight(), editor.findViewById(R.id.mlayout).getLayoutParams().height);
    }

    private static MotionEvent event(int action, float... xy) {
        // xy holds x, y pairs, one per pointer; pointer i gets id i, and an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Arguments after the coords: meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0, flags 0; both times are 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Taps the item at position as a finger does: down, then up, at its centre. */
    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling the main looper runs it, so findViewByPosition
        // below can return the laid-out item rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = (item.getLeft() + item.getRight()) / 2f;
        float y = (item.getTop() + item.getBottom()) / 2f;
        // Events go to the list rather than the item, so the list's item touch listeners see and
        // can intercept them.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, y));
        // Runs work posted by the tap, such as a dialog dismissal, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragMovesAndTwoFingersZoomAroundTheirMidpointAndRotate() throws Exception {
        MasterActivity editor = startEditor();
        ImageView image = editor.findViewById(R.id.mainImage);
        // A one-finger drag from (100, 100) to (130, 150) must move the image by (30, 50): the
        // origin is expected to map to (30, 50).
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 150));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 150));
        float[] point = {0, 0};
        image.getImageMatrix().mapPoints(point);
        assertEquals(30, point[0], 0.01);
        assertEquals(50, point[1], 0.01);

        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // The second pointer's down carries its index 1 in the action's pointer-index bits;
        // fingers at (100, 200) and (200, 200) are 100 apart with midpoint (150, 200).
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                100, 200, 200, 200));
        // Spreading to (50, 200) and (250, 200) doubles the distance to 200 and keeps the midpoint
        // at (150, 200).
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 200, 250, 200));
        // Copied so the spread state survives the next move, which changes the image matrix again.
        Matrix spread = new Matrix(image.getImageMatrix());
        // Before the pinch the matrix was the (30, 50) move alone, so the image point under (150,
        // 200) was (120, 150).
        float[] underMidpoint = {150 - 30, 200 - 50};
        spread.mapPoints(underMidpoint);
        // Same 200 distance and midpoint, but the line between the fingers turns from horizontal
        // to vertical: a 90 degree turn with no further zoom.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 100, 150, 300));
        float[] unit = {1, 0};
        // mapVectors ignores translation, leaving only scale and rotation: (1, 0) becomes (0, 2)
        // or (0, -2).
        image.getImageMatrix().mapVectors(unit);

        // The pinch doubles the photo, keeping the point under the fingers' midpoint in place.
        float[] origin = {0, 0};
        spread.mapPoints(origin);
        // Scale 2 about (150, 200): 150 - 2 * 120 = -90 and 200 - 2 * 150 = -100.
        assertEquals(150 - 2 * (150 - 30), origin[0], 0.01);
        assertEquals(200 - 2 * (200 - 50), origin[1], 0.01);
        assertEquals(150, underMidpoint[0], 0.01);
        assertEquals(200, underMidpoint[1], 0.01);
        // Turning the fingers a quarter turn turns the photo a quarter turn, still doubled.
        assertEquals(0, unit[0], 0.01);
        // abs accepts either sign of the quarter turn.
        assertEquals(2, Math.abs(unit[1]), 0.01);
    }

    @Test
    public void frameGridSetsTheTappedFrameAndSizesThePhotoAreaToIt() throws Exception {
        MasterActivity editor = startEditor();
        // The layout button must open a dialog headed SELECT FRAME; idling lets it show.
        editor.findViewById(R.id.layoutBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SELECT FRAME", ((TextView) dialog.findViewById(R.id.textHeader)).getText().toString());
        RecyclerView grid = dialog.findViewById(R.id.framesGridView);
        // 25 frames laid out five to a row.
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(5, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Position 4 is the fifth frame, frame5: positions count from 0, frame resources from 1.
        tapItem(grid, 4);

        // Tapping must both dismiss the dialog and apply the frame.
        assertFalse(dialog.isShowing());
        assertFrame(editor, R.drawable.frame5);
    }

    @Test
    public void everyStripItemFiltersTheOriginalPhoto() throws Exception {
        MasterActivity editor = startEditor();
        RecyclerView strip = editor.findViewById(R.id.effectGallery);
        editor.findViewById(R.id.filterBtn).performClick();
        // The filter button toggles the strip: visible after the first click, gone after the
        // second.
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(23, strip.getAdapter().getItemCount());
        for (int position = 0; position < 23; position++) {
            tapItem(strip, position);
            // Compared with sourceBitmap: no item may leave the photo unchanged.
            assertFalse("item " + position, shown(editor).sameAs(editor.sourceBitmap));
        }

        tapItem(strip, 19);
        Bitmap sepia = shown(editor);
        // Pixel (90, 50) is in the RIGHT half, whose blue 0xd2 far exceeds its red 0x28; after
        // item 19 red must exceed blue.
        int blue = sepia.getPixel(90, 50);
        assertTrue(Color.red(blue) > Color.blue(blue));
        tapItem(strip, 6);
        int grey = shown(editor).getPixel(90, 50);
        // Item 6 must give equal red, green and blue, a grey.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // A filter after another starts again from the photo: no sepia on top of the grey.
        tapItem(strip, 19);
        // Pixel equality with the first item 19 result shows each filter is applied to the
        // unfiltered photo.
        assertTrue(sepia.sameAs(shown(editor)));

        editor.findViewById(R.id.filterBtn).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void mirrorFlipsTheFilteredPhotoAndBack() throws Exception {
        MasterActivity editor = startEditor();
        View strip = editor.findViewById(R.id.effectGallery);
        editor.findViewById(R.id.filterBtn).performClick();
        // Applies item 19 first so the mirror must flip the filtered bitmap, not the source.
        tapItem((RecyclerView) strip, 19);
        Bitmap sepia = shown(editor);

        editor.findViewById(R.id.mirrorBtn).performClick();
        Bitmap mirrored = shown(editor);
        // Mirroring also hides the filter strip.
        assertEquals(View.GONE, strip.getVisibility());
        // Mirroring maps column x to width - 1 - x, so column 5 pairs with width - 6.
        assertEquals(sepia.getPixel(5, 50), mirrored.getPixel(mirrored.getWidth() - 6, 50));
        assertEquals(sepia.getPixel(sepia.getWidth() - 6, 50), mirrored.getPixel(5, 50));

        editor.findViewById(R.id.mirrorBtn).performClick();
        // A second mirror must restore the filtered bitmap pixel for pixel.
        assertTrue(sepia.sameAs(shown(editor)));
    }

    @Test
    public void galleryPhotoIsShownTurnedByItsExifAndACancelKeepsIt() throws Exception {
        MasterActivity editor = startEditor();
        editor.findViewById(R.id.selectImageBtn).performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        // Choosing gallery must close the source dialog and start a pick for any image type.
        sources.findViewById(R.id.btn_gallery).performClick();
        assertFalse(sources.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File upright = photo(200, 100);
        ExifInterface exif = new ExifInterface(upright.getPath());
        // EXIF orientation 6 means the stored pixels must be turned 90 degrees clockwise to stand
        // upright, so the LEFT half should end on top.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Uri picked = Uri.parse("content://media/external/images/media/8");
        // The shadow resolver answers openInputStream on this URI with the photo file's bytes.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new FileInputStream(upright));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Bitmap shown = shown(editor);
        // 200 by 100 turned a quarter becomes portrait, height twice width at any scale.
        assertEquals(shown.getWidth() * 2, shown.getHeight());
        assertColor(LEFT, shown.getPixel(shown.getWidth() / 2, 5));
        // Sampled at mid-width, 5 pixels in from the top and bottom edges.
        assertColor(RIGHT, shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 5));

        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick with no data must leave the very same bitmap object shown.
        assertSame(shown, shown(editor));
        // The mirror flips the new photo, not the one before it.
        editor.findViewById(R.id.mirrorBtn).performClick();
        assertEquals(shown(editor).getWidth() * 2, shown(editor).getHeight());
    }

    @Test
    public void cameraWritesThroughTheProviderAndItsPictureIsShown() throws Exception {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity for ACTION_IMAGE_CAPTURE lets the capture intent resolve in the
        // shadow package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        // Cleared before the loop's first provider URI is built.
        forgetProviderRoots();
        // The camera path must work both with external storage mounted and removed.
        for (String state : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            ShadowEnvironment.setExternalStorageState(state);
            MasterActivity editor = startEditor();
            editor.findViewById(R.id.selectImageBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();

            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The capture output must be a content URI under the app's provider authority.
            assertEquals("com.dravera.calendarphotoframe.provider", output.getAuthority());
            try (OutputStream out = editor.getContentResolver().openOutputStream(output);
                 FileInputStream in = new FileInputStream(photo(60, 120))) {
                // The test writes a 60 by 120 photo through that URI, as a camera app would.
                MasterActivity.copyStream(in, out);
            }
            // Null data: the picture is found at the output URI, not in the result.
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);

            Bitmap shown = shown(editor);
            // 60 by 120 keeps height twice width; the storage state is the failure message.
            assertEquals(state, shown.getWidth() * 2, shown.getHeight());
        }
    }

    @Test
    public void saveWritesTheFramedPhotoScansItAndOpensTheShareScreen() throws Exception {
        for (String state : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
            ShadowEnvironment.setExternalStorageState(state);
            MasterActivity editor = startEditor();
            // Mirrored before saving, so the saved capture must show RIGHT on the left and LEFT on
            // the right.
            editor.findViewById(R.id.mirrorBtn).performClick();
            editor.findViewById(R.id.saveBtn).performClick();

            // A successful save finishes the editor and opens ShareActivity with the file path in
            // "mImageUri".
            assertTrue(editor.isFinishing());
            Intent share = shadowOf(editor).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            File saved = new File(share.getStringExtra("mImageUri"));
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // Mounted: image_ plus digits plus .jpg, in Calendar Photo Frame/DCIM on external
                // storage.
                assertEquals(new File(Environment.getExternalStorageDirectory(), "Calendar Photo Frame/DCIM"),
                        saved.getParentFile());
                assertTrue(saved.getName(), saved.getName().matches("image_\\d+\\.jpg"));
            } else {
                // Removed: the file is exactly image_ in the app's files dir, with no digits or
                // extension.
                assertEquals(new File(editor.getFilesDir(), "image_"), saved);
            }
            // The saved path must also be handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
            Bitmap capture = BitmapFactory.decodeFile(saved.getPath());
            assertEquals(editor.frameBitmap.getWidth(), capture.getWidth());
            assertEquals(editor.frameBitmap.getHeight(), capture.getHeight());
            int middle = capture.getHeight() / 2;
            // Column 2 of the capture must match frameBitmap's column 0 pixel in the same row, so
            // the frame is drawn over the photo.
            assertColor(editor.frameBitmap.getPixel(0, middle), capture.getPixel(2, middle));
            assertColor(RIGHT, capture.getPixel(capture.getWidth() / 4, middle));
            // Quarter and three-quarter widths sample each photo half, swapped by the mirror.
            assertColor(LEFT, capture.getPixel(capture.getWidth() * 3 / 4, middle));
        }

        // A capture that cannot be copied out is no save: the editor stays open and says so.
        MasterActivity editor = startEditor();
        // Relies on the removed-storage save above having left image_ in the files dir, and on
        // storage still being removed so this save targets the same path; the delete must succeed,
        // then a directory takes its place so writing the capture there fails.
        File blocked = new File(editor.getFilesDir(), "image_");
        assertTrue(blocked.delete() && blocked.mkdir());
        editor.findViewById(R.id.saveBtn).performClick();
        // A failed save keeps the editor open, starts nothing and shows a Save failed toast.
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }
}
