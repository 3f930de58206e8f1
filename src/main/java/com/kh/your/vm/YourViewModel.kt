/*
 * Exposes profile, dictionary, favorites and avatar-upload operations to the UI through observable
 * holder fields. Each public method starts a coroutine in viewModelScope and passes the matching
 * holder to a repository call, so the UI observes the fields instead of reading return values.
 * loadFavorites also reads collectType and the inherited pageInfo page, so those should be set
 * before it is called.
 */
package com.kh.your.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.service.FreeHouseDB
import com.kh.service.ServicePrefs
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.LoginResp
import com.kh.your.bean.DunsInfo
import com.kh.your.bean.Favorites
import com.kh.your.repo.ClientRepository
import java.io.File
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class YourViewModel(private val repo: ClientRepository, private val db: FreeHouseDB) : BaseViewModel() {

    val dunsInfoData = StateLiveData<DunsInfo>()
    val saveResult = StateLiveData<String>()
    val uploadResult = StateLiveData<String>()
    val dictItemData = SingleLiveData<DictItemEntity>()
    val collectType = SingleLiveData<String>()
    val favoritesData = StateLiveData<PageList<Favorites>>()
    val userInfoData = StateLiveData<LoginResp.UserInfo>()

    fun loadDictItems() {
        viewModelScope.launch {
            // Each emission from getAll is posted to dictItemData, and a second call starts
            // another collector alongside the first.
            db.getDictItemDao().getAll().collect {
                dictItemData.postValue(it)
            }
        }
    }

    fun saveUserInfo(userinfo: LoginResp.UserInfo) {
        viewModelScope.launch {
            repo.updateUserInfo(userinfo,saveResult)
        }
    }

    fun loadUserInfo() {
        viewModelScope.launch {
            // When no login response or user id is stored, uid is null and no fetch happens,
            // leaving userInfoData unchanged.
            val uid = ServicePrefs.getLoginResp()?.userInfo?.id
            uid?.let {
                repo.fetchUserInfo(it, userInfoData)
            }
        }
    }

    fun loadDunsInfo() {
        viewModelScope.launch {
            repo.getDunsInfo(dunsInfoData)
        }
    }

    fun loadFavorites() {
        viewModelScope.launch {
            // collectType.value is null until something sets it, and is passed through as it is.
            repo.getFavorites(collectType.value, pageInfo.page, favoritesData)
        }
    }

    fun uploadImage(path: String) {
        viewModelScope.launch {
            val file = File(path)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
            repo.uploadAvatar(part, uploadResult)
        }
    }

}
