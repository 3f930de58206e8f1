/*
 * Wraps contract-related ApiService calls in suspend functions for listing, detail, start lists,
 * need selection, saving, signing, form submission and image upload. Each function passes a lambda
 * around one service call, plus the caller's StateLiveData, to the inherited executeReqWithFlow.
 * The only shared state is the injected service, which getService also exposes.
 */
package com.kh.your.repo

import android.text.TextUtils
import com.kh.common.base.BaseRepository
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.your.bean.Contract
import com.kh.your.bean.ContractDetail
import com.kh.your.bean.ContractList
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.SelectNeed
import api.ApiService
import java.io.File
import okhttp3.MultipartBody

class ContractRepository(private val service: ApiService) : BaseRepository() {

    /**
     * 获取合同历史列表
     */
    suspend fun fetchContractList(houseId:String?, pageNumber: Int, state: StateLiveData<PageList<ContractList>>) {
        // The service call sits in a lambda, so it is not invoked here; executeReqWithFlow decides
        // when it runs.
        executeReqWithFlow({service.getContractList(houseId,pageNumber) }, state)
    }

    /**
     * 获取合同详情
     */
    suspend fun fetchContractDetail(contractId: String?, state: StateLiveData<ContractDetail>) {
        executeReqWithFlow({service.getContractDetail(contractId) }, state)
    }

    /**
     * 获取合同
     */
    suspend fun fetchContract(needId: String?,houseId: String?, state: StateLiveData<Contract>) {
        executeReqWithFlow({service.getContract(needId,houseId) }, state)
    }

    suspend fun fetchContractStartList(houseAttribute: String?,houseId:String?, houseType:String?,  state: StateLiveData<List<ContractStartList>>) {
        executeReqWithFlow({service.getContractStartList(houseAttribute,houseId,houseType) }, state)
    }

    suspend fun fetchSelectNeeds(houseAttribute: String?,houseType:String?, pageNumber: Int?,  state: StateLiveData<PageList<SelectNeed>>){
        executeReqWithFlow({service.getSelectNeeds(houseAttribute,houseType,pageNumber) }, state)
    }
    /**
     * Same as fetchSelectNeeds but also forwards keyword to the filtered endpoint.
     */
    suspend fun fetchFilteredSelectNeeds(houseAttribute: String?,houseType:String?, keyword:String?, pageNumber: Int?,  state: StateLiveData<PageList<SelectNeed>>){
        executeReqWithFlow({service.getFilteredSelectNeeds(houseAttribute,houseType,keyword,pageNumber) }, state)
    }
    fun getService(): ApiService {
        return service
    }

    /**
     * 保存合同
     */
    suspend fun saveContract(contract: Contract?,  state: StateLiveData<String>) {
        executeReqWithFlow({service.saveContract(contract) }, state)
    }

    /**
     * The map is forwarded as given, with no filtering of keys or values.
     */
    suspend fun submitFormData(formData: HashMap<String, String>, state: StateLiveData<String>) {
        executeReqWithFlow({service.submitFormData(formData)}, state)
    }

    /**
     * 签署合同
     */
    suspend fun signContract(contract: Contract?,  state: StateLiveData<String>) {
        executeReqWithFlow({service.signContract(contract) }, state)
    }


    /**
     * 上传文件（跳过空路径和网络地址）
     */
    suspend fun uploadImages(imgPaths: List<String>,  state: StateLiveData<String>) {
        // An empty list returns before any request, so state receives nothing.
        if (imgPaths.isEmpty()) return
        val parts = mutableListOf<MultipartBody.Part>()
        for (path in imgPaths) {
            if (path == null || TextUtils.isEmpty(path) || path.lowercase().startsWith("http"))
                continue
            val file= File(path)
            // Every part uses the form field name "file".
            val imgBody = toRequestBodyOfImage("file", file)
            parts.add(imgBody)

        }
        // This runs even when every path was skipped, sending an empty part list.
        executeReqWithFlow({service.uploadImages(parts)}, state)
    }


}
