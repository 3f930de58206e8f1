package com.hyphenate.easeim.common.interfaceOrImplement;

import com.hyphenate.EMCallBack;

/**
 * EMCallBack for calls whose progress is not shown.
 */
public abstract class DemoEmCallBack implements EMCallBack {

    @Override
    public void onProgress(int progress, String status) {
    }
}
