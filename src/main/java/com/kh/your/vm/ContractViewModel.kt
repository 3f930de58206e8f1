/*
 * Each method launches a coroutine in viewModelScope and passes a ContractRepository call the
 * StateLiveData that receives its outcome, so callers observe those fields instead of reading
 * return values. Filters such as searchKeyword, houseAttribute, houseType, keyword and statusEvent
 * are read from their SingleLiveData when the coroutine runs, so they must be set before the
 * matching load call. Paged calls also read pageInfo.page from BaseViewModel. Each call starts its
 * own coroutine, so repeated calls may overlap.
 */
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

class ContractViewModel(val repo: ContractRepository) : BaseViewModel() {
    val contractStarts = StateLiveData<List<ContractStartList>>()
    val contractListState = StateLiveData<PageList<ContractList>>()
    val contractResult = StateLiveData<Contract>()
    val selectNeeds = StateLiveData<PageList<SelectNeed>>()
    val otherSelectNeeds = StateLiveData<PageList<SelectNeed>>()
    val contractDetail = StateLiveData<ContractDetail>()
    val imageUploadResult = StateLiveData<String>()
    val saveResult = StateLiveData<String>()
    val uploadResult = StateLiveData<String>()
    /**
     * Holds the contract being edited; loadContract writes its sign argument into this contract's
     * contractImges and sends it, so a value must be posted here before loadContract runs.
     */
    val contractInput = SingleLiveData<Contract>()
    val houseAttribute = SingleLiveData<String>()
    val searchKeyword = SingleLiveData<String>()
    val keyword = SingleLiveData<String>()
    val statusEvent = SingleLiveData<String>()
    val houseType = SingleLiveData<String>()
    val closeResult = StateLiveData<String>()

    fun uploadPictures(picList: ArrayList<String?>) {
        viewModelScope.launch {
            // Null entries are dropped before upload, e.g. [a, null, b] uploads [a, b]; a list of
            // only nulls reaches the repository as an empty list.
            repo.uploadImages(picList.filterNotNull(), imageUploadResult)
        }
    }

    fun loadContractDetail(id: String?) {
        viewModelScope.launch {
            repo.fetchContractDetail(id, contractDetail)
        }
    }

    fun loadContractList() {
        viewModelScope.launch {
            // The page number comes from pageInfo, so advancing or resetting it before this call
            // chooses which page lands in contractListState.
            repo.fetchContractList(searchKeyword.value, pageInfo.page, contractListState)
        }
    }

    /**
     * Unlike the overload taking an id, this one queries by searchKeyword and statusEvent and
     * fills contractResult, not contractDetail.
     */
    fun loadContractDetail() {
        viewModelScope.launch {
            repo.fetchContract(searchKeyword.value, statusEvent.value, contractResult)
        }
    }

    fun loadContractStarts() {
        viewModelScope.launch {
            repo.fetchContractStartList(
                houseAttribute.value,
                searchKeyword.value,
                houseType.value,
                contractStarts
            )
        }
    }

    fun loadSelectNeeds() {
        viewModelScope.launch {
            // Uses the same houseAttribute and houseType filters as loadSelectNeedsWithTags but
            // leaves out keyword.
            repo.fetchSelectNeeds(
                houseAttribute.value,
                houseType.value,
                pageInfo.page,
                selectNeeds
            )
        }
    }

    /**
     * This adds keyword to the filters and fills otherSelectNeeds, so the tagged results do not
     * replace selectNeeds.
     */
    fun loadSelectNeedsWithTags() {
        viewModelScope.launch {
            repo.fetchFilteredSelectNeeds(
                houseAttribute.value,
                houseType.value,
                keyword.value,
                pageInfo.page,
                otherSelectNeeds
            )
        }
    }

    fun saveContract(contract: Contract?) {
        viewModelScope.launch {
            repo.saveContract(contract, saveResult)
        }
    }

    fun closeContract(id: String, reason: String?) {
        viewModelScope.launch {
            // A null reason is sent as empty. approvalStatus is always "toBeClosed" here.
            val params = hashMapOf(
                "approvalStatus" to "toBeClosed",
                "opinion" to reason.orEmpty(),
                "rhfContractId" to id
            )
            // The outcome arrives in closeResult; id is sent unchanged, so an empty id is passed
            // on as is.
            repo.submitFormData(params, closeResult)
        }
    }

    fun loadContract(sign: String?) {
        viewModelScope.launch {
            // Attach the uploaded images to the current contract before sending it
            contractInput.value?.contractImges = sign
            // When contractInput holds no value, the assignment above is skipped and null is
            // passed on.
            repo.signContract(contractInput.value, uploadResult)
        }
    }

}
