/*
 * Click callback with the clicked view, the position and a showCamera flag.
 */
package com.raltedor.photoselector.event;

import android.view.View;

public interface OnPhotoClickListener {

    void onClick(View v, int position, boolean showCamera);
}
