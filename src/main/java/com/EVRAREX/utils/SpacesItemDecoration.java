/*
 * Spaces RecyclerView items evenly by giving each item the same left, right and bottom offset, and
 * only the first item a top offset.
 */
package com.EVRAREX.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        outRect.left = this.space;
        outRect.right = this.space;
        // With space 8, adjacent items are separated by 8 (one bottom offset) rather than 16.
        outRect.bottom = this.space;

        // Add top margin only for the first item to avoid double space between items
        if(parent.getChildLayoutPosition(view) == 0) {
            outRect.top = this.space;
        } else {
            outRect.top = 0;
        }
    }
}
