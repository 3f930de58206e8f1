/*
 * Stand-in for YImagePicker's MimeType (com.ypx.yimagepicker, not served): the image types picked,
 * told by the file's extension.
 */
package com.ypx.imagepicker.bean;

import java.util.Locale;

public enum MimeType {
    JPEG("jpg", "jpeg"),
    PNG("png"),
    BMP("bmp");

    private final String[] extensions;

    MimeType(String... extensions) {
        this.extensions = extensions;
    }

    public boolean matches(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) return true;
        }
        return false;
    }
}
