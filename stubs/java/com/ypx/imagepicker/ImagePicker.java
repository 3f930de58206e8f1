/*
 * Stand-in for YImagePicker's entry point (com.ypx.yimagepicker, not served). A device's gallery:
 * picking takes the images of the device's pictures folder, and the preview hands the images back
 * as they are, as when the user closes it.
 */
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder();
    }

    public static void preview(Activity activity, IPickerPresenter presenter, ArrayList<String> paths, int index,
                               OnImagePickCompleteListener listener) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : paths) {
            items.add(new ImageItem(path));
        }
        listener.onImagePickComplete(items);
    }
}
