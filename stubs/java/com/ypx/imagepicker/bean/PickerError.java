/*
 * Stand-in for YImagePicker's PickerError (com.ypx.yimagepicker, not served).
 */
package com.ypx.imagepicker.bean;

public enum PickerError {
    MEDIA_NOT_FOUND
}
