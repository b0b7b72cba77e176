/*
 * Long-press callback with the position, its ImageView and a URL string; returns a boolean.
 */
package com.raltedor.photoselector.event;

import android.widget.ImageView;

public interface OnItemLongPressListener {

    boolean onItemLongPressListener(int position, ImageView img, String url);
}
