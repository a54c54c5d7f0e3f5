/*
 * Passes filter thumbnail resource ids straight to ThumbnailAdapter, which does all the binding.
 */
package com.dravera.calendarphotoframe;

import android.content.Context;

/**
 * The filter strip's thumbnails.
 */
public class FilterAdapter extends ThumbnailAdapter {

    public FilterAdapter(Context context, int[] filterThumbs) {
        super(context, filterThumbs);
    }
}
