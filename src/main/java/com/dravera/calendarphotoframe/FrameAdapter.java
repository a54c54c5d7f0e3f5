/*
 * Hands frame thumbnail resource ids to ThumbnailAdapter unchanged and adds no behaviour.
 */
package com.dravera.calendarphotoframe;

import android.content.Context;

/**
 * The frame grid's thumbnails.
 */
public class FrameAdapter extends ThumbnailAdapter {

    public FrameAdapter(Context context, int[] frameThumbs) {
        super(context, frameThumbs);
    }
}
