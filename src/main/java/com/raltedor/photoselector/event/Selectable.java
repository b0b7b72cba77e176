/*
 * Selection contract keyed by Photo: toggle one, clear all, count them, test one.
 */
package com.raltedor.photoselector.event;

import com.raltedor.photoselector.entity.Photo;

public interface Selectable {

    void toggleSelection(Photo photo);

    void clearSelection();

    int getSelectedItemCount();

    boolean isSelected(Photo photo);

} // end interface
