/*
 * Maps each adapter position to the drawable id at that index and inflates one item_thumbnail view
 * per holder, whose root must be an ImageView because binding casts it.
 */
package com.dravera.calendarphotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one thumbnail a row or cell, from the resource ids it is given, in their order.
 */
class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    private final LayoutInflater inflater;
    /**
     * Kept as given, not copied; item count and order follow this array.
     */
    private final int[] thumbnails;

    ThumbnailAdapter(Context context, int[] thumbnails) {
        this.inflater = LayoutInflater.from(context);
        this.thumbnails = thumbnails;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        return new ThumbnailHolder(inflater.inflate(R.layout.item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(thumbnails[position]);
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    /**
     * Holds only the item view; binding reads itemView directly.
     */
    static class ThumbnailHolder extends RecyclerView.ViewHolder {
        ThumbnailHolder(View itemView) {
            super(itemView);
        }
    }
}
