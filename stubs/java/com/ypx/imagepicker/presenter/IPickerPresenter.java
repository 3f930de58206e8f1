/*
 * Stand-in for YImagePicker's IPickerPresenter (com.ypx.yimagepicker, not served): the app's
 * look for the picker; the stand-in's picker has no screen, so it asks nothing of it.
 */
package com.ypx.imagepicker.presenter;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
}
