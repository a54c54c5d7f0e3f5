package com.dravera.calendarphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher. Asks a picker for a photo, copies it to a file and opens the editor on that file's
 * path, since MasterActivity decodes a path. A cancelled pick closes the app.
 */
public class StartActivity extends Activity {

    private final int requestPhoto = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // Only this one request is made. requestPhoto tells its result apart.
        startActivityForResult(pickIntent, requestPhoto);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (reqCode == requestPhoto && resCode == Activity.RESULT_OK && data != null) {
            // The name is fixed, so each pick overwrites the previous copy.
            File photo = new File(getFilesDir(), "picked_photo.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                MasterActivity.copyStream(in, out);
                // The editor opens only after the whole copy succeeds. An IOException opens
                // nothing.
                Intent editIntent = new Intent(this, MasterActivity.class);
                editIntent.putExtra("imageUri", photo.getPath());
                startActivity(editIntent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This runs for every result, so a cancel, a failed copy or null data all close the
        // launcher.
        finish();
    }
}
