/*
 * Wraps a pick result as a photo list plus its first photo, for callers who want just one.
 */
package com.raltedor.photoselector.entity;

import java.util.ArrayList;

public class PhotoResult {

    private ArrayList<Photo> images;
    private Photo image;

    public static PhotoResult with(Photo photo) {
        ArrayList<Photo> photos = new ArrayList<>(1);
        photos.add(photo);
        return new PhotoResult(photos);
    }

    public static PhotoResult with(ArrayList<Photo> photos) {
        return new PhotoResult(photos);
    }

    private PhotoResult(ArrayList<Photo> photos) {
        this.images = photos;
        // image stays null for a null or empty list; with a list of three, image is element 0.
        if (photos != null && !photos.isEmpty()) {
            this.image = photos.get(0);
        }
    }

    public ArrayList<Photo> getImages() {
        return images;
    }

    public void setImages(ArrayList<Photo> images) {
        // Does not update image; after construction the two fields are set independently.
        this.images = images;
    }

    public Photo getImage() {
        return image;
    }

    public void setImage(Photo image) {
        this.image = image;
    }

}
