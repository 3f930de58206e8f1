/*
 * Repository that passes each EditorApi call as a lambda to BaseRepository's executeReqWithFlow,
 * along with a caller-supplied StateLiveData, and returns nothing itself.
 */
package com.aliyun.svideo.editor.repo

import com.aliyun.svideo.editor.api.EditorApi
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData

class EditorRepo(private val service: EditorApi) : BaseRepository() {

    /**
     * The map goes unchanged to the POST body, and videoState is the StateLiveData handed to
     * executeReqWithFlow for this request.
     */
    suspend fun addHouseVideo(map: Map<String, Any?>, videoState: StateLiveData<String>) {
        executeReqWithFlow<String>({ service.addHouseVideo(map) }, videoState)
    }

    suspend fun getVideoAuth(authState: StateLiveData<AliyunSts>) {
        executeReqWithFlow<AliyunSts>({ service.getVideoAuth() }, authState)
    }

}
