/*
 * Stand-in for YImagePicker's MultiPickerBuilder (com.ypx.yimagepicker, not served): picks up to the
 * maximum count of images of the given types from the device's pictures folder, by name, leaving
 * out those already picked. The display options are kept for the callers and change nothing here.
 */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.os.Environment;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The pick method here opens no screen. YImagePicker's pick lets the user choose in a picker
 * activity, while this one takes the first maxCount files, sorted by name, from the public
 * Pictures folder.
 */
public class MultiPickerBuilder {

    private int maxCount = 9;
    private Set<MimeType> mimeTypes = new HashSet<>(Arrays.asList(MimeType.values()));
    private final Set<String> shield = new HashSet<>();

    public MultiPickerBuilder setMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> types) {
        mimeTypes = types;
        return this;
    }

    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> items) {
        for (ImageItem item : items) {
            shield.add(item.getPath());
        }
        return this;
    }

    /**
     * The earlier selection is ignored here, while YImagePicker shows those images as already
     * selected.
     */
    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> items) {
        return this;
    }

    public MultiPickerBuilder setColumnCount(int count) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int mode) {
        return this;
    }

    public MultiPickerBuilder setMaxVideoDuration(long ms) {
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long ms) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean show) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setDefaultOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setPreviewVideo(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean single) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean single) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean auto) {
        return this;
    }

    public MultiPickerBuilder showCameraOnlyInAllMediaSet(boolean show) {
        return this;
    }

    public MultiPickerBuilder setCheckImageItemOnSelected(boolean check) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> sorted = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        sorted.sort((a, b) -> a.getName().compareTo(b.getName()));
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (File file : sorted) {
            if (picked.size() < maxCount && !shield.contains(file.getPath()) && isWanted(file.getName())) {
                picked.add(new ImageItem(file.getPath()));
            }
        }
        if (picked.isEmpty() && listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.MEDIA_NOT_FOUND);
        } else if (!picked.isEmpty()) {
            listener.onImagePickComplete(picked);
        }
    }

    private boolean isWanted(String name) {
        for (MimeType type : mimeTypes) {
            if (type.matches(name)) return true;
        }
        return false;
    }
}
