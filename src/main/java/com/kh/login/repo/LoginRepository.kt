/*
 * Wraps the ApiService login calls: each method builds the request arguments, then passes the
 * suspend call and the caller's StateLiveData to executeReqWithFlow, inherited from
 * BaseRepository. The methods return Unit, so callers read results from the StateLiveData they
 * pass in.
 */
package com.kh.login.repo

import api.ApiService
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData
import com.kh.service.entity.LoginResp

class LoginRepository(private val service: ApiService) : BaseRepository() {
    suspend fun loginWithOpenId(
        phone: String, captcha: String, openId: String?, stateLiveData: StateLiveData<LoginResp>
    ) {
        // Because openId may be null, the map keeps the "openId" key with a null value instead of
        // leaving the key out.
        val map = hashMapOf(
            "phone"   to phone, "captcha" to captcha, "openId" to openId
        )
        executeReqWithFlow({ service.loginWithOpenId(map) }, stateLiveData)
    }

    suspend fun bindPhone(
        phone: String, captcha: String, stateLiveData: StateLiveData<String>
    ) {
        executeReqWithFlow({ service.bindPhone(phone, captcha) }, stateLiveData)
    }

    suspend fun loginByPhone(
        phone: String, captcha: String, stateLiveData: StateLiveData<LoginResp>
    ) {
        val map = hashMapOf(
            "phone" to phone, "captcha" to captcha
        )
        executeReqWithFlow({ service.loginByPhone(map) }, stateLiveData)
    }

    suspend fun loginWithParams(
        params: HashMap<String, Any?>?,
        stateLiveData: StateLiveData<LoginResp>
    ) {
        // A null params map skips the request entirely, so this call sends nothing to
        // stateLiveData.
        if (null != params) {
            executeReqWithFlow(
                { service.loginWithParams(params) }, stateLiveData
            )
        }
    }


    suspend fun sendCaptcha(
        phone: String,
        stateLiveData: StateLiveData<String>
    ) {
        executeReqWithFlow({ service.sendCaptcha(phone) }, stateLiveData)
    }

    suspend fun checkPhone(
        phone: String,
        captcha: String,
        stateLiveData: StateLiveData<String>
    ) {
        executeReqWithFlow({ service.checkPhone(phone, captcha) }, stateLiveData)
    }
}
