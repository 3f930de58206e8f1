package com.kh.your.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.your.bean.Contract
import com.kh.your.bean.ContractDetail
import com.kh.your.bean.ContractList
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.SelectNeed
import com.kh.your.repo.ContractRepository
import kotlinx.coroutines.launch

/**
 * Query filters are read from the SingleLiveData fields at call time, and each repository call
 * writes its result into the StateLiveData it is given.
 */
class ContractViewModel(val repo: ContractRepository) : BaseViewModel() {
    val contractStarts = StateLiveData<List<ContractStartList>>()
    val contractList = StateLiveData<PageList<ContractList>>()
    val contract = StateLiveData<Contract>()
    val selNeeds = StateLiveData<PageList<SelectNeed>>()
    val otherSelNeeds = StateLiveData<PageList<SelectNeed>>()
    val contractInfo = StateLiveData<ContractDetail>()
    val upLoadResult = StateLiveData<String>()
    val submitResult = StateLiveData<String>()
    val signResult = StateLiveData<String>()
    val contractDetail = SingleLiveData<Contract>()
    val oCPNoEvent = SingleLiveData<String>()
    val submitEvent = SingleLiveData<String>()
    val tagEvent = SingleLiveData<String>()
    val statusEvent = SingleLiveData<String>()
    val contractTypeEvent = SingleLiveData<String>()
    val closeEvent = StateLiveData<String>()

    fun uploadPic(picList: ArrayList<String>) {
        viewModelScope.launch {
            repo.uploadPic(picList, upLoadResult)
        }
    }

    fun getContractDetail(id: String?) {
        viewModelScope.launch {
            repo.getContractInfo(id, contractInfo)
        }
    }

    fun getContracts() {
        viewModelScope.launch {
            // The page is read from pageInfo when this runs, so set it before calling.
            repo.getContracts(submitEvent.value, pageInfo.page, contractList)
        }
    }

    fun getContract() {
        viewModelScope.launch {
            repo.getContract(submitEvent.value, statusEvent.value, contract)
        }
    }

    fun getContractStarts() {
        viewModelScope.launch {
            repo.getContractStarts(
                oCPNoEvent.value,
                submitEvent.value,
                contractTypeEvent.value,
                contractStarts
            )
        }
    }

    fun getSelectNeeds() {
        viewModelScope.launch {
            repo.getSelectNeeds(
                oCPNoEvent.value,
                contractTypeEvent.value,
                pageInfo.page,
                selNeeds
            )
        }
    }

    /**
     * This adds tagEvent to the filters and fills otherSelNeeds, so the tagged results do not
     * replace selNeeds.
     */
    fun getSelectNeedsWithTags() {
        viewModelScope.launch {
            repo.getSelectNeedsWithTags(
                oCPNoEvent.value,
                contractTypeEvent.value,
                tagEvent.value,
                pageInfo.page,
                otherSelNeeds
            )
        }
    }

    fun submitContract(contract: Contract?) {
        viewModelScope.launch {
            repo.submitContract(contract, submitResult)
        }
    }

    fun closeContract(id: String, reason: String?) {
        viewModelScope.launch {
            // The reason may be null, so the map values are nullable. approvalStatus is always
            // "toBeClosed" here.
            val params = hashMapOf(
                "approvalStatus" to "toBeClosed",
                "opinion" to reason,
                "rhfContractId" to id
            )
            repo.closeContract(params, closeEvent)
        }
    }

    fun signContract(sign: String?) {
        viewModelScope.launch {
            // Attach the uploaded images to the current contract before sending it
            contractDetail.value?.contractImges = sign
            // When contractDetail holds no value, the assignment above is skipped and null is
            // passed on.
            repo.signContract(contractDetail.value, signResult)
        }
    }

}
