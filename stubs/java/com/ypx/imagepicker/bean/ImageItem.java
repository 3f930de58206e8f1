/*
 * Stand-in for YImagePicker's ImageItem (com.ypx.yimagepicker, not served): a picked image file.
 */
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.File;

public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** No crop is made here. */
    public String getCropUrl() {
        return null;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(path));
    }

    /** The cropped image when there is one, else the picked file. */
    public String getImageFilterPath() {
        return path;
    }
}
