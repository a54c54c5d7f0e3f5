/*
 * Shows a photo under a chosen frame overlay, lets the user move, scale, rotate, mirror and filter
 * it, and saves the framed result as a JPEG. The photo path arrives in the launch intent, and a
 * replacement photo can come from the camera or a gallery pick. Both replacements are first
 * written to one shared temp file and then decoded from its path. Every filter is applied to
 * sourceBitmap, the result is kept in filteredBitmap, and mirroring works on filteredBitmap.
 * Saving captures the whole photo layout, so frame, filter, mirror and touch transform all appear
 * in the output.
 */
package com.dravera.calendarphotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravera.calendarphotoframe.filters.Instagram1977Filter;
import com.dravera.calendarphotoframe.filters.InstagramAmaroFilter;
import com.dravera.calendarphotoframe.filters.InstagramBrannanFilter;
import com.dravera.calendarphotoframe.filters.InstagramEarlybirdFilter;
import com.dravera.calendarphotoframe.filters.InstagramHefeFilter;
import com.dravera.calendarphotoframe.filters.InstagramHudsonFilter;
import com.dravera.calendarphotoframe.filters.InstagramInkwellFilter;
import com.dravera.calendarphotoframe.filters.InstagramLomoFilter;
import com.dravera.calendarphotoframe.filters.InstagramLordKelvinFilter;
import com.dravera.calendarphotoframe.filters.InstagramNashvilleFilter;
import com.dravera.calendarphotoframe.filters.InstagramRiseFilter;
import com.dravera.calendarphotoframe.filters.InstagramSierraFilter;
import com.dravera.calendarphotoframe.filters.InstagramSutroFilter;
import com.dravera.calendarphotoframe.filters.InstagramToasterFilter;
import com.dravera.calendarphotoframe.filters.InstagramValenciaFilter;
import com.dravera.calendarphotoframe.filters.InstagramWaldenFilter;
import com.dravera.calendarphotoframe.filters.InstagramXProIIFilter;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.ab;
import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.ad;
import jp.co.cyberagent.android.gpuimage.ae;
import jp.co.cyberagent.android.gpuimage.af;
import jp.co.cyberagent.android.gpuimage.ag;
import jp.co.cyberagent.android.gpuimage.ai;
import jp.co.cyberagent.android.gpuimage.aj;
import jp.co.cyberagent.android.gpuimage.ak;
import jp.co.cyberagent.android.gpuimage.al;
import jp.co.cyberagent.android.gpuimage.am;
import jp.co.cyberagent.android.gpuimage.an;
import jp.co.cyberagent.android.gpuimage.ao;
import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.ar;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.at;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.av;
import jp.co.cyberagent.android.gpuimage.aw;
import jp.co.cyberagent.android.gpuimage.ax;
import jp.co.cyberagent.android.gpuimage.ay;
import jp.co.cyberagent.android.gpuimage.az;
import jp.co.cyberagent.android.gpuimage.ba;
import jp.co.cyberagent.android.gpuimage.bb;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.h;
import jp.co.cyberagent.android.gpuimage.i;
import jp.co.cyberagent.android.gpuimage.j;
import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.o;
import jp.co.cyberagent.android.gpuimage.p;
import jp.co.cyberagent.android.gpuimage.q;
import jp.co.cyberagent.android.gpuimage.r;
import jp.co.cyberagent.android.gpuimage.s;
import jp.co.cyberagent.android.gpuimage.t;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.x;
import jp.co.cyberagent.android.gpuimage.y;
import jp.co.cyberagent.android.gpuimage.z;

public class MasterActivity extends Activity implements View.OnClickListener {

    /**
     * sourceBitmap is the decoded, downscaled, EXIF-rotated photo; filteredBitmap is what the
     * mirror button works on; frameBitmap is read only for its width and height, which size the
     * photo layout.
     */
    Bitmap sourceBitmap,frameBitmap,filteredBitmap;
    private ImageView mainImageView, frameImageView;
    private RelativeLayout photoLayout;
    private boolean shareAfterSave;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set up in onCreate and used by the filter list click handler; each click first passes it a
     * newly created filter and then the source bitmap.
     */
    private jp.co.cyberagent.android.gpuimage.a_2 gpuImage;
    /**
     * Value stored in selectionMode by the frame button; the frame dialog changes the frame only
     * while selectionMode holds it.
     */
    private final int modeFrame = 2;
    /**
     * Passed to mirrorBitmap, which flips horizontally only for this mode and returns null for any
     * other.
     */
    private final int modeMirror = 3;
    /**
     * Grid thumbnails for the frame dialog; index-aligned with frameDrawables (25 each), because a
     * tapped position is used directly as an index into frameDrawables.
     */
    private final int[] frameThumbs = {R.mipmap.thumb_frame1, R.mipmap.thumb_frame2, R.mipmap.thumb_frame3,
            R.mipmap.thumb_frame4, R.mipmap.thumb_frame5, R.mipmap.thumb_frame6, R.mipmap.thumb_frame7,
            R.mipmap.thumb_frame8, R.mipmap.thumb_frame9, R.mipmap.thumb_frame10, R.mipmap.thumb_frame11,
            R.mipmap.thumb_frame12, R.mipmap.thumb_frame13, R.mipmap.thumb_frame14, R.mipmap.thumb_frame15,
            R.mipmap.thumb_frame16, R.mipmap.thumb_frame17, R.mipmap.thumb_frame18, R.mipmap.thumb_frame19,
            R.mipmap.thumb_frame20, R.mipmap.thumb_frame21, R.mipmap.thumb_frame22, R.mipmap.thumb_frame23,
            R.mipmap.thumb_frame24, R.mipmap.thumb_frame25};
    private final int[] frameDrawables = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9, R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24, R.drawable.frame25};
    /**
     * Request codes that onActivityResult switches on to tell a gallery pick from a camera
     * capture.
     */
    private final int requestGallery = 4;
    private final int requestCamera = 5;
    /**
     * Shared scratch file: the camera writes into it, gallery picks are copied into it, saveImage
     * writes the captured layout into it, and onDestroy deletes it.
     */
    private File tempImageFile;
    private String imagePath;
    /**
     * Holds the image source dialog so the camera and gallery cases in onClick can cancel it; it
     * is only set by showImageSourceDialog.
     */
    private Dialog dialog;
    private RecyclerView effectGallery;
    private FilterFactory filterFactory;
    /**
     * Thumbnails for the filter list; position N must match filterFactory.filterTypes entry N, and
     * both hold 23 entries today, so adding a filter needs an entry in each at the same spot.
     */
    private static final int[] filterThumbs = {R.mipmap.filter1, R.mipmap.filter2, R.mipmap.filter3, R.mipmap.filter4,
            R.mipmap.filter5, R.mipmap.filter6, R.mipmap.filter7, R.mipmap.filter8, R.mipmap.filter9, R.mipmap.filter10,
            R.mipmap.filter11, R.mipmap.filter12, R.mipmap.filter13, R.mipmap.filter14, R.mipmap.filter15,
            R.mipmap.filter16, R.mipmap.filter17, R.mipmap.filter18, R.mipmap.filter19, R.mipmap.filter20,
            R.mipmap.filter21, R.mipmap.filter22, R.mipmap.filter23};
    /**
     * Snapshot of imageMatrix taken when a gesture starts; every move rebuilds imageMatrix from it
     * so changes don't pile up between move events.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix imageMatrix = new Matrix();
    /**
     * True means the next mirror press shows a flipped image; filter picks and new photos reset it
     * to true.
     */
    private boolean mirrorToggle = true;

    /**
     * Sets up a full-screen, title-less window, which must happen before setContentView, then
     * loads the starting photo and the second frame and wires the buttons, touch handling and
     * filter list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_master);

        // Must run before loadPhoto and loadFrameBitmap, which use screenWidth and screenHeight as
        // their scaling bounds.
        loadScreenSize();
        prepareTempFile();

        photoLayout = findViewById(R.id.mlayout);
        mainImageView = findViewById(R.id.mainImage);
        // Dragging and pinching the photo is handled by MatrixTouchListener, which writes into
        // imageMatrix.
        mainImageView.setOnTouchListener(new MatrixTouchListener());
        frameImageView = findViewById(R.id.frameImage);
        findViewById(R.id.layoutBtn).setOnClickListener(this);
        findViewById(R.id.selectImageBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.mirrorBtn).setOnClickListener(this);
        findViewById(R.id.filterBtn).setOnClickListener(this);
        gpuImage = new jp.co.cyberagent.android.gpuimage.a_2(this);
        filterFactory = new FilterFactory();
        // The "imageUri" extra is treated as a file path: loadPhoto hands it to
        // BitmapFactory.decodeFile and ExifInterface.
        imagePath = getIntent().getStringExtra("imageUri");
        sourceBitmap = loadPhoto(imagePath);
        // Starts filteredBitmap as a separate immutable copy so the mirror button works before any
        // filter has been picked.
        filteredBitmap = sourceBitmap.copy(sourceBitmap.getConfig(),false);
        mainImageView.setImageBitmap(sourceBitmap);
        // Index 1 selects the second frame as the default; the frame image view shows the drawable
        // itself, while frameBitmap only supplies the size.
        frameBitmap = loadFrameBitmap(frameDrawables[1]);
        frameImageView.setBackgroundResource(frameDrawables[1]);
        // Sizes the photo layout to the scaled frame and centers it, so the photo area and the
        // saved capture match the frame's dimensions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameBitmap.getWidth(), frameBitmap.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoLayout.setLayoutParams(params);

        effectGallery = findViewById(R.id.effectGallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        effectGallery.setLayoutManager(layoutManager);
        effectGallery.setAdapter(new FilterAdapter(this, filterThumbs));
        // The same click helper as the frame grid; the position is both the thumbnail index and
        // the filterTypes index.
        effectGallery.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                gpuImage.a(filterFactory.createFilter(filterFactory.filterTypes.get(position)));
                // Always filters sourceBitmap, not the previous result, so picking a second filter
                // replaces the first rather than stacking on it.
                filteredBitmap = gpuImage.a(sourceBitmap);
                mainImageView.setImageBitmap(filteredBitmap);
                // A new filtered image is shown unflipped, so the next mirror press must flip it.
                mirrorToggle = true;
            }
        }));
    }

    /**
     * Reads the display size in pixels into screenWidth and screenHeight; on an exception the
     * fields keep their previous values, which are zero on first use.
     */
    private void loadScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        try {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the temp file location: the app folder on external storage when it is mounted,
     * otherwise the app's internal files directory.
     */
    private void prepareTempFile() {
        String root = Environment.getExternalStorageDirectory().toString();
        File dir = new File(root + "/"+getString(R.string.app_name)+"/temp");
        dir.mkdirs();
        // The folder is created before this check, so on unmounted storage mkdirs fails without an
        // exception and the internal fallback is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempImageFile = new File(root + "/"+getString(R.string.app_name)+"/temp/", "img_temp.jpg");
        } else tempImageFile = new File(getFilesDir(), "img_temp.jpg");
        // Creates an empty file if none exists; a failure is only printed, leaving tempImageFile
        // pointing at a path that may not exist yet.
        if (!tempImageFile.exists())
            try {
                tempImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    /**
     * Decodes a frame resource at reduced resolution, then scales it to fit the screen; the
     * result's size determines the photo layout.
     */
    private Bitmap loadFrameBitmap(int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image bounds, so no pixel memory is allocated while
        // choosing a sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resourceId, options);
        int pictureWidth = options.outWidth;
        int pictureHeight = options.outHeight;
        options.inSampleSize = 1;
        // Halves until both sides are at most 700; e.g. 2000x1500 gives 1000x750 at size 2, then
        // 500x375 at size 4, so inSampleSize is 4.
        while (pictureWidth > 700 || pictureHeight > 700) {
            pictureWidth /= 2;
            pictureHeight /= 2;
            options.inSampleSize *= 2;
        }
        // A fresh Options object is used so inJustDecodeBounds is false and the second decode
        // returns real pixels.
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = options.inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId, options2);
        // Fits the sampled frame within the full screen width and height.
        bitmap = BitmapScaler.scale(bitmap, screenWidth, screenHeight, BitmapScaler.ScaleType.FIT);
        return bitmap;
    }

    /**
     * Decodes a photo file downsampled, fits it to the screen width and applies its EXIF rotation;
     * it is used for the launch photo and for every camera or gallery replacement.
     */
    private Bitmap loadPhoto(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int pictureWidth = options.outWidth;
        int pictureHeight = options.outHeight;
        options.inSampleSize = 1;
        // Same halving as for frames but with a 900 limit; e.g. 4000x3000 goes to 2000x1500 (2),
        // 1000x750 (4), 500x375 (8), so inSampleSize is 8.
        while (pictureWidth > 900 || pictureHeight > 900) {
            pictureWidth /= 2;
            pictureHeight /= 2;
            options.inSampleSize *= 2;
        }
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = options.inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options2);
        // screenWidth is passed as both bounds, so the photo is fitted inside a square box as wide
        // as the screen.
        bitmap = BitmapScaler.scale(bitmap, screenWidth, screenWidth, BitmapScaler.ScaleType.FIT);
        // Rotation comes after scaling, so the matrix works on the smaller bitmap. If the EXIF
        // read fails, the bitmap stays unrotated.
        bitmap = applyExifRotation(imagePath, bitmap);
        return bitmap;
    }

    /**
     * Rotates the bitmap by the EXIF orientation of the file. On an IOException it returns the
     * input bitmap unrotated.
     */
    private Bitmap applyExifRotation(String filePath, Bitmap bitmap) {
        // Starts as the input so the catch path returns it unchanged.
        Bitmap bm = bitmap;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A file with no orientation tag reads as ORIENTATION_NORMAL, which exifToDegrees maps
            // to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationAngle = exifToDegrees(orientation);
            Matrix matrix = new Matrix();
            // For ORIENTATION_UNDEFINED the matrix stays identity; other values not covered by
            // exifToDegrees also give 0 degrees, so flipped orientations are not mirrored here.
            if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                matrix.preRotate(rotationAngle);
            }
            Log.i("HH", "" + orientation);
            // Rotating by 90 or 270 swaps width and height, e.g. an 800x600 bitmap becomes
            // 600x800; filter=true smooths the resampling.
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Shows a five-column grid of thumbnails in a dialog; tapping one changes the frame in frame
     * mode and closes the dialog in every case.
     */
    private void showFrameDialog(int[] thumbArray, String header) {
        final Dialog dialog = new Dialog(this, R.style.GridDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frames_grid);
        TextView textHeader = dialog.findViewById(R.id.textHeader);
        textHeader.setText(header);
        RecyclerView gridView = dialog.findViewById(R.id.framesGridView);
        gridView.setLayoutManager(new GridLayoutManager(this, 5));
        gridView.setAdapter(new FrameAdapter(this, thumbArray));
        gridView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the frame button sets selectionMode to modeFrame before opening this
                // dialog; otherwise the tap just closes it.
                if (selectionMode == modeFrame) {
                    frameBitmap = loadFrameBitmap(frameDrawables[position]);
                    frameImageView.setBackgroundResource(frameDrawables[position]);
                    // The layout is resized each time because frames can differ in size, and the
                    // saved capture takes this size.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameBitmap.getWidth(), frameBitmap.getHeight());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    photoLayout.setLayoutParams(params);
                }
                dialog.cancel();
            }
        }));
        dialog.show();
    }

    /**
     * Returns a horizontally flipped copy for modeMirror; preScale(-1, 1) negates x, and
     * createBitmap shifts the result back into positive coordinates.
     */
    private Bitmap mirrorBitmap(Bitmap  src, int mode) {
        Matrix matrix = new Matrix();
        if (mode == modeMirror) {
            matrix.preScale(-1, 1);
        } else {
            // Any mode other than modeMirror yields null.
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Handles the main buttons and also the camera and gallery buttons inside the image source
     * dialog, since showImageSourceDialog registers this activity as their listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBtn:
                selectionMode = modeFrame;
                effectGallery.setVisibility(View.GONE);
                showFrameDialog(frameThumbs, "SELECT FRAME");
                break;
            case R.id.mirrorBtn:
                effectGallery.setVisibility(View.GONE);
                // The image is always built from filteredBitmap: one flip shows the mirrored
                // image, two flips show it in its original orientation, so presses alternate
                // between the two views.
                if (mirrorToggle){
                    mirrorToggle = false;
                    if (filteredBitmap != null) {
                        mainImageView.setImageBitmap(mirrorBitmap(filteredBitmap, modeMirror));
                    }
                } else {
                    if (filteredBitmap != null) {
                        mainImageView.setImageBitmap(mirrorBitmap(mirrorBitmap(filteredBitmap, modeMirror), modeMirror));
                        mirrorToggle = true;
                    }
                }
                break;
            case R.id.saveBtn:
                // Set before saveImage runs, because saveImage reads it to decide whether to open
                // the share screen.
                shareAfterSave = true;
                saveImage();
                break;
            case R.id.selectImageBtn:
                effectGallery.setVisibility(View.GONE);
                showImageSourceDialog();
                break;
            // This case and the camera case are reached only from the image source dialog, so
            // dialog is already set when they cancel it.
            case R.id.btn_gallery:
                Intent galleryIntent = new Intent(
                        Intent.ACTION_GET_CONTENT);
                galleryIntent.setType("image/*");
                startActivityForResult(galleryIntent, requestGallery);
                dialog.cancel();
                break;
            case R.id.btn_camera:
                // The chosen picture arrives later in onActivityResult, keyed by the request code.
                launchCamera();
                dialog.cancel();
                break;
            case R.id.filterBtn:
                // Toggles the filter list; the other buttons hide it before doing their own work.
                if (effectGallery.getVisibility() == View.GONE) {
                    effectGallery.setVisibility(View.VISIBLE);
                } else effectGallery.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the dialog in the field so onClick can close it after the camera or gallery is chosen.
     */
    private void showImageSourceDialog() {
        dialog = new Dialog(this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_selection);
        dialog.findViewById(R.id.btn_camera).setOnClickListener(this);
        dialog.findViewById(R.id.btn_gallery).setOnClickListener(this);
        dialog.show();
    }

    /**
     * Asks a camera app to write its capture into tempImageFile; onActivityResult then decodes
     * that file.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri imageCaptureUri = null;
            // Before Android N a file URI is used when external storage is mounted; otherwise a
            // FileProvider URI for the same file.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                imageCaptureUri = Uri.fromFile(tempImageFile);
            } else {
                imageCaptureUri = FileProvider.getUriForFile(
                        this,
                        "com.dravera.calendarphotoframe.provider",
                        tempImageFile
                );
            }
            // From Android N on, passing a file URI to another app throws, so a FileProvider URI
            // built from the package name is always used there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
            } else {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", tempImageFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            // Lets the camera app use the content URI granted by this intent.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starts the camera only when some app can handle the intent; otherwise nothing
            // happens.
            if (cameraIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivityForResult(cameraIntent, requestCamera);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // saves the framed photo to the gallery folder and opens the share screen
    protected void saveImage() {
        // create bitmap screen capture
        photoLayout.setDrawingCacheEnabled(true);
        // The drawing cache holds photoLayout as drawn, so the touch transform, mirror, filter and
        // frame overlay all end up in the saved image.
        Bitmap bitmap = photoLayout.getDrawingCache(true);
        try {
            FileOutputStream out = new FileOutputStream(tempImageFile);
            // Encoded as JPEG at quality 90 into the temp file; write errors are only printed and
            // the copy below still runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Disabling the cache after compress matters, because turning it off may drop the cached
        // bitmap the capture depends on.
        photoLayout.setDrawingCacheEnabled(false);

        String root = Environment.getExternalStorageDirectory().toString();
        File dir = new File(root + "/"+getString(R.string.app_name)+"/DCIM");
        dir.mkdirs();
        File imageFile = null;
        // A timestamp name such as image_1700000000000.jpg keeps saves from overwriting each
        // other; without mounted storage the fixed internal name "image_" is reused.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            imageFile = new File(root + "/"+getString(R.string.app_name)+"/DCIM/image_" + System.currentTimeMillis()+ ".jpg");
        } else imageFile = new File(getFilesDir(), "image_");
        try {
            // If the copy fails the method returns here, so the activity stays open and no share
            // screen or ad appears.
            copyFile(tempImageFile, imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "Save to : "+getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        try {
            // Registers the new file so gallery apps can list it; older versions instead broadcast
            // a media-mounted intent for the whole storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } else sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity finishes before the share screen starts, so going back from sharing does
        // not return here; onDestroy later deletes the temp file, but the copy in the folder
        // remains.
        finish();
        // The share screen receives the saved file's absolute path under the "mImageUri" extra.
        if (shareAfterSave) {
            Intent intent = new Intent(MasterActivity.this, ShareActivity.class);
            intent.putExtra("mImageUri", imageFile.getAbsolutePath());
            startActivity(intent);
        } else Toast.makeText(this, "Please Save Your Work First !", Toast.LENGTH_LONG).show();
        StartAppAd.showAd(this);
    }



    /**
     * Copies src to dst until read returns no more bytes. Both streams are closed, also when a
     * read or write throws.
     */
    public void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            // Stops on a read of 0 or -1; a source file that is empty produces an empty
            // destination.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Copies until end of stream (-1) and closes neither stream, so the caller owns both; in
     * onActivityResult they are closed by try-with-resources.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Loads the new photo from the temp file for either source and resets the filter and mirror
     * state; cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (resCode == Activity.RESULT_OK) {
            switch (reqCode) {
                case requestCamera:
                    sourceBitmap = loadPhoto(tempImageFile.getPath());
                    mainImageView.setImageBitmap(sourceBitmap);
                    // filteredBitmap and sourceBitmap now refer to the same bitmap, so mirroring
                    // shows the new photo without any filter until one is picked.
                    filteredBitmap = sourceBitmap;
                    mirrorToggle = true;
                    break;
                case requestGallery:
                    try {
                        // The picked content URI is copied into tempImageFile because loadPhoto
                        // and its EXIF read need a file path, not a stream.
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(tempImageFile)) {
                            // A null stream skips the copy, but opening the output stream above
                            // has already truncated the temp file.
                            if (inputStream != null)
                                copyStream(inputStream, fileOutputStream);
                        }
                        // Any exception in the copy or decode is caught below, and the previous
                        // photo stays on screen.
                        sourceBitmap = loadPhoto(tempImageFile.getPath());
                        mainImageView.setImageBitmap(sourceBitmap);
                        filteredBitmap = sourceBitmap;
                        mirrorToggle = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the scratch file whenever the activity goes away, including right after a save.
     */
    @Override
    public void onDestroy() {
        if (tempImageFile.exists()) {
            tempImageFile.delete();
        }
        super.onDestroy();
    }

    /**
     * Maps only the three rotate orientations to degrees; every other value, including the flip
     * and transpose ones, returns 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
            return 90;
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
            return 180;
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
            return 270;
        return 0;
    }

    /**
     * Every filter this screen can build; only those listed in FilterFactory.filterTypes can be
     * reached from the filter list, and the rest are handled by createFilter alone.
     */
    private enum FilterType {
        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE,
        GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB,WHITE_BALANCE, VIGNETTE, TONE_CURVE,
        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN,
        BLEND_ADD,BLEND_DIVIDE,BLEND_MULTIPLY,BLEND_OVERLAY,BLEND_SCREEN,BLEND_ALPHA,BLEND_COLOR,BLEND_HUE,BLEND_SATURATION,BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,BLEND_SOFT_LIGHT,BLEND_SUBTRACT,BLEND_CHROMA_KEY,BLEND_NORMAL,
        LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER,I_VALENCIA, I_WALDEN, I_XPROII
    }

    private class FilterFactory {
        /**
         * The order here is the list order on screen and must follow filterThumbs; a LinkedList
         * makes get(position) walk the list, which is fine at 23 entries.
         */
        private final List<FilterType> filterTypes = new LinkedList<FilterType>();

        FilterFactory() {
            filterTypes.add(FilterType.I_1977);
            filterTypes.add(FilterType.I_AMARO);
            filterTypes.add(FilterType.I_BRANNAN);
            filterTypes.add(FilterType.I_EARLYBIRD);
            filterTypes.add(FilterType.I_HEFE);
            filterTypes.add(FilterType.I_HUDSON);
            filterTypes.add(FilterType.I_INKWELL);
            filterTypes.add(FilterType.I_LOMO);
            filterTypes.add(FilterType.I_LORDKELVIN);
            filterTypes.add(FilterType.I_NASHVILLE);
            filterTypes.add(FilterType.I_RISE);
            filterTypes.add(FilterType.I_SIERRA);
            filterTypes.add(FilterType.I_SUTRO);
            filterTypes.add(FilterType.I_TOASTER);
            filterTypes.add(FilterType.I_VALENCIA);
            filterTypes.add(FilterType.I_WALDEN);
            filterTypes.add(FilterType.I_XPROII);
            filterTypes.add(FilterType.CONTRAST);
            filterTypes.add(FilterType.BRIGHTNESS);
            filterTypes.add(FilterType.SEPIA);
            filterTypes.add(FilterType.VIGNETTE);
            filterTypes.add(FilterType.TONE_CURVE);
            filterTypes.add(FilterType.LOOKUP_AMATORKA);

        }

        /**
         * Builds a new filter object for each request, so nothing is shared between picks; the
         * constructor arguments below are fixed settings for each type.
         */
        private v createFilter(final FilterType type) {
            switch (type) {
                case CONTRAST:
                    return new m(2.0f);
                case GRAYSCALE:
                    return new y();
                case GAMMA:
                    return new x(2.0f);
                case BRIGHTNESS:
                    return new jp.co.cyberagent.android.gpuimage.f(1.5f);
                case SEPIA:
                    return new au();
                case SHARPEN:
                    av sharpeness = new av();
                    sharpeness.a(2.0f);
                    return sharpeness;
                case SOBEL_EDGE_DETECTION:
                    return new aw();
                case EMBOSS:
                    return new s();
                case POSTERIZE:
                    return new ao();
                case TONE_CURVE:
                    ba toneCurveFilter = new ba();
                    // The raw tone curve resource is opened as a stream and handed to the filter
                    // at creation time.
                    InputStream is = getResources().openRawResource(R.raw.tone_cuver_sample);
                    toneCurveFilter.a(is);
                    return toneCurveFilter;
                case THREE_X_THREE_CONVOLUTION:
                    // Takes nine kernel values in row order for a 3x3 grid.
                    jp.co.cyberagent.android.gpuimage.b convolution3x3Filter = new jp.co.cyberagent.android.gpuimage.b();
                    convolution3x3Filter.a(new float[]{
                            -1.0f, 0.0f, 1.0f,
                            -2.0f, 0.0f, 2.0f,
                            -1.0f, 0.0f, 1.0f
                    });
                    return convolution3x3Filter;
                // Combines three filters in the listed order into one group filter.
                case FILTER_GROUP:
                    List<v> filters = new LinkedList<v>();
                    filters.add(new m());
                    filters.add(new p());
                    filters.add(new y());
                    return new w(filters);
                case SATURATION:
                    return new as(1.0f);
                case EXPOSURE:
                    return new u(0.0f);
                case HIGHLIGHT_SHADOW:
                    return new aa(0.0f, 1.0f);

                case MONOCHROME:
                    return new ai(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                case OPACITY:
                    return new al(1.0f);
                case RGB:
                    return new ap(1.0f, 1.0f, 1.0f);
                case VIGNETTE:
                    return new bc(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                case INVERT:
                    return new k();
                case HUE:
                    return new ac(90.0f);
                case WHITE_BALANCE:
                    return new bd(5000.0f,0.0f);
                case PIXELATION:
                    return new an();

                // Each blend case creates its class through createBlendFilter, which supplies the
                // second image.
                case BLEND_COLOR_BURN:
                    return createBlendFilter(i.class);
                case BLEND_DIFFERENCE:
                    return createBlendFilter(o.class);
                case BLEND_COLOR_DODGE:
                    return createBlendFilter(j.class);
                case BLEND_DARKEN:
                    return createBlendFilter(n.class);
                case BLEND_DISSOLVE:
                    return createBlendFilter(q.class);
                case BLEND_EXCLUSION:
                    return createBlendFilter(t.class);
                case BLEND_HARD_LIGHT:
                    return createBlendFilter(z.class);
                case BLEND_LIGHTEN:
                    return createBlendFilter(ad.class);
                case BLEND_ADD:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.d.class);
                case BLEND_DIVIDE:
                    return createBlendFilter(r.class);
                case BLEND_MULTIPLY:
                    return createBlendFilter(aj.class);
                case BLEND_OVERLAY:
                    return createBlendFilter(am.class);
                case BLEND_SCREEN:
                    return createBlendFilter(at.class);
                case BLEND_ALPHA:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.e.class);
                case BLEND_COLOR:
                    return createBlendFilter(h.class);
                case BLEND_HUE:
                    return createBlendFilter(ab.class);
                case BLEND_SATURATION:
                    return createBlendFilter(ar.class);
                case BLEND_LUMINOSITY:
                    return createBlendFilter(ag.class);
                case BLEND_LINEAR_BURN:
                    return createBlendFilter(ae.class);
                case BLEND_SOFT_LIGHT:
                    return createBlendFilter(ax.class);
                case BLEND_SUBTRACT:
                    return createBlendFilter(az.class);
                case BLEND_CHROMA_KEY:
                    return createBlendFilter(jp.co.cyberagent.android.gpuimage.g.class);
                case BLEND_SOURCE_OVER:
                    return createBlendFilter(ay.class);
                case BLEND_NORMAL:
                    return createBlendFilter(ak.class);

                // Decodes the lookup image from resources on every pick of this filter.
                case LOOKUP_AMATORKA:
                    af lookupFilter = new af();
                    lookupFilter.a(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                    return lookupFilter;
                // These constructors get the base context so they can load their own resources.
                case I_1977:
                    return new Instagram1977Filter(getBaseContext());
                case I_AMARO:
                    return new InstagramAmaroFilter(getBaseContext());
                case I_BRANNAN:
                    return new InstagramBrannanFilter(getBaseContext());
                case I_EARLYBIRD:
                    return new InstagramEarlybirdFilter(getBaseContext());
                case I_HEFE:
                    return new InstagramHefeFilter(getBaseContext());
                case I_HUDSON:
                    return new InstagramHudsonFilter(getBaseContext());
                case I_INKWELL:
                    return new InstagramInkwellFilter(getBaseContext());
                case I_LOMO:
                    return new InstagramLomoFilter(getBaseContext());
                case I_LORDKELVIN:
                    return new InstagramLordKelvinFilter(getBaseContext());
                case I_NASHVILLE:
                    return new InstagramNashvilleFilter(getBaseContext());
                case I_RISE:
                    return new InstagramRiseFilter(getBaseContext());
                case I_SIERRA:
                    return new InstagramSierraFilter(getBaseContext());
                case I_SUTRO:
                    return new InstagramSutroFilter(getBaseContext());
                case I_TOASTER:
                    return new InstagramToasterFilter(getBaseContext());
                case I_VALENCIA:
                    return new InstagramValenciaFilter(getBaseContext());
                case I_WALDEN:
                    return new InstagramWaldenFilter(getBaseContext());
                case I_XPROII:
                    return new InstagramXProIIFilter(getBaseContext());

                // Every current constant has a case above, so this throws only for a constant
                // added to FilterType without one.
                default:
                    throw new IllegalStateException("No filter of that type!");

            }
        }

        /**
         * Creates a blend filter through its no-argument constructor and passes it a bitmap
         * decoded from the launcher icon; any exception, such as a missing public no-argument
         * constructor, is printed and null is returned.
         */
        private v createBlendFilter(Class<? extends bb> filterClass) {
            try {
                bb  filter = filterClass.newInstance();
                filter.a(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                return filter;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
    /**
     * Set by the frame button and read in the frame dialog's click handler; it is zero until the
     * frame button is first pressed.
     */
    private int selectionMode;
    /**
     * Turns one-finger drags into translation and two-finger gestures into scale plus rotation,
     * writing the result into the activity's imageMatrix and showing it on the touched view.
     */
    class MatrixTouchListener implements View.OnTouchListener {
        /**
         * 0 means idle, 1 means dragging with one finger, 2 means scaling and rotating with two
         * fingers.
         */
        int touchMode = 0;
        PointF startPoint = new PointF();
        PointF midPoint = new PointF();
        /**
         * Starts at 1 so a division before the first two-finger touch cannot divide by zero.
         */
        float startDistance = 1f;
        private float startRotation;
        float lastX;
        float  lastY;
        float startX;
        float  startY;
        ImageView touchedView;

        /**
         * Returns true for every event so the view keeps receiving the rest of each gesture.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            touchedView = (ImageView) view;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts from the current transform, so a new drag continues
                    // where the last one ended.
                    baseMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startRotation = rotationAngle(event);
                    startDistance = spacing(event);
                    // Re-snapshots the matrix when the second finger lands, so any drag done so
                    // far is kept and the scale and rotation start from it.
                    baseMatrix.set(imageMatrix);
                    midPointOf(midPoint, event);
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastX = event.getX();
                    lastY = event.getY();
                    if (touchMode == 1) {
                        // The offset is measured from the first touch point, not from the previous
                        // move, which is why the matrix is reset to the snapshot first.
                        imageMatrix.set(baseMatrix);
                        imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); // create the transformation
                    } else if (touchMode == 2) {
                        float distance = spacing(event);
                        imageMatrix.set(baseMatrix);
                        // Below 10 pixels between the fingers the scale step is skipped, since
                        // dividing by a near-zero distance would make the image jump.
                        if (distance > 10f) {
                            // The ratio to the starting finger spacing: 200 px at the start and
                            // 300 px now gives s = 1.5, scaled about the starting midpoint.
                            float s = distance / startDistance;
                            imageMatrix.postScale(s, s, midPoint.x, midPoint.y);
                        }
                        // Only the change since the second finger landed is applied: 30 degrees at
                        // the start and 45 now rotates by 15 degrees.
                        float angle = rotationAngle(event) - startRotation;
                        // Rotation pivots on the view's center rather than the finger midpoint;
                        // the integer halves drop any odd pixel.
                        imageMatrix.postRotate(angle, touchedView.getMeasuredWidth() / 2, touchedView.getMeasuredHeight() / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP: // last finger lifted
                // Lifting either finger ends the gesture; the remaining finger moves nothing until
                // a new first touch starts a drag.
                case MotionEvent.ACTION_POINTER_UP: // one of several fingers lifted
                    touchMode = 0;
                    break;
                default:
                    break;
            }
            // Applied after every event, including the down events, so the view always shows the
            // current matrix.
            touchedView.setImageMatrix(imageMatrix); // display the transformation on screen
            return true;
        }

        /**
         * Straight-line distance between the first two pointers, e.g. dx 3 and dy 4 give 5.
         */
        private float spacing(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }

        /**
         * Stores the average of the two pointer positions in the given point instead of allocating
         * a new one.
         */
        private void midPointOf(PointF point, MotionEvent event) {
            float sumX = event.getX(0) + event.getX(1);
            float sumY = event.getY(0) + event.getY(1);
            point.set(sumX / 2, sumY / 2);
        }

        /**
         * Angle of the line from pointer 1 to pointer 0, in degrees.
         */
        private float rotationAngle(MotionEvent event) {
            double delta_x = (event.getX(0) - event.getX(1));
            double delta_y = (event.getY(0) - event.getY(1));
            // atan2 gives -180 to 180 degrees, so a gesture crossing that edge can show a
            // difference near 360, which is the same position as a small turn.
            double radians = Math.atan2(delta_y, delta_x);
            return (float) Math.toDegrees(radians);
        }
    }
}
