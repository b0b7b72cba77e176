/*
 * Item-check callback with position, photo and selected count; returns a boolean.
 */
package com.raltedor.photoselector.event;

import com.raltedor.photoselector.entity.Photo;

public interface OnItemCheckListener {

    boolean onItemCheck(int position, Photo photo, int selectedItemCount);

} // end interface
