/*
 * Exposes one StateLiveData per kind of request and fills it from LoginRepository inside
 * viewModelScope coroutines. Callers observe these fields instead of getting return values. Each
 * method launches a single repository call and passes it the target field. loginBySmsCode and
 * bindAccount both report into loginResult, while loginWithCaptcha reports into bindLoginResult.
 */
package com.kh.login.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.login.repo.LoginRepository
import com.kh.service.entity.LoginResp
import kotlinx.coroutines.launch

class LoginViewModel constructor(private val repo: LoginRepository) : BaseViewModel() {

    /**
     * 发送短信验证码
     */
    val smsSendResult = StateLiveData<String>()

    /**
     * 校验验证码的结果
     */
    val checkPhoneResult = StateLiveData<String>()

    /**
     * 服务器返回的验证码验证结果
     */
    val bindPhoneResult = StateLiveData<String>()

    /**
     * 登录成功后的登录信息
     */
    val loginResult = StateLiveData<LoginResp>()
    /**
     * 绑定成功后的登录信息
     */
    val bindLoginResult = StateLiveData<LoginResp>()


    /**
     *  登录绑定
     */
    fun loginWithCaptcha(
        phoneNum: String, captcha: String ,id:String?
    ) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared. The id may be null
        // and is passed through unchanged.
        viewModelScope.launch {
            repo.loginWithOpenId(phoneNum, captcha,id,bindLoginResult)
        }
    }
    /**
     * 验证验证码
     */
    fun bindNewPhone(phoneNum: String, code: String) {
        viewModelScope.launch {
            repo.bindPhone(phoneNum,code, bindPhoneResult)
        }
    }

    /**
     * 登录（短信验证码）
     */
    fun loginBySmsCode(phoneNum: String, captcha: String) {
        viewModelScope.launch {
            repo.loginByPhone(phoneNum, captcha, loginResult)
        }
    }

    /**
     * The map, which may be null, goes straight to loginWithParams, and its result reaches the
     * same loginResult observers as SMS login.
     */
    fun bindAccount(data: HashMap<String, Any?>?) {
        viewModelScope.launch {
            repo.loginWithParams( data, loginResult)
        }
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(phone: String) {
        viewModelScope.launch {
            repo.sendCaptcha(phone, smsSendResult)
        }
    }

    /**
     * 校验验证码
     */
    fun checkOldPhone(phoneNum: String, code: String) {
        viewModelScope.launch {
            // Calls repo.checkPhone and reports into checkPhoneResult.
            repo.checkPhone( phoneNum,code,checkPhoneResult)
        }
    }
}
