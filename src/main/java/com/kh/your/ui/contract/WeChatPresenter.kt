package com.kh.your.ui.contract

import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * The picker's WeChat-style look for the contract images.
 */
class WeChatPresenter : IPickerPresenter
