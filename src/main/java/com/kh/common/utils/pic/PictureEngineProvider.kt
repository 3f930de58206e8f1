/*
 * Supplies the picture selector with the shared CoilImageEngine and a result listener.
 */
package com.kh.common.utils.pic

import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class PictureEngineProvider : PictureSelectorEngine {
    override fun createEngine(): ImageEngine {
        return CoilImageEngine.getOrCreateInstance()
    }

    override fun getResultCallbackListener(): OnResultCallbackListener<LocalMedia> {
        // Each call returns a new listener.
        return ResultCallbackListener();
    }

    /**
     * Both onResult and onCancel have empty bodies, so the selection result and a cancel are
     * received here without any effect.
     */
    class ResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: List<LocalMedia>) {
        }

        override fun onCancel() {
        }
    }





    companion object {
        private val TAG = PictureEngineProvider::class.java.simpleName
    }

}
