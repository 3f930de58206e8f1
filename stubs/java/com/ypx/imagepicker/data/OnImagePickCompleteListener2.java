/*
 * Stand-in for YImagePicker's OnImagePickCompleteListener2 (com.ypx.yimagepicker, not served).
 */
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
