/*
 * Decodes the JPEG at the file path carried in the "mImageUri" extra into the image view, then on
 * each share tap wraps that same File in a content URI and sends it through a chooser.
 */
package com.dravera.calendarphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share screen. Shows the photo that MasterActivity saved, whose path comes as the extra
 * "mImageUri", and hands it to other apps through the chooser.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The extra holds a plain file path, not a URI.
        final File imageFile = new File(getIntent().getStringExtra("mImageUri"));
        ((ImageView) findViewById(R.id.sharedImage)).setImageBitmap(BitmapFactory.decodeFile(imageFile.getPath()));
        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUriForFile throws IllegalArgumentException if the file lies outside the roots
                // configured for this authority.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, "com.dravera.calendarphotoframe.provider", imageFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });
    }
}
