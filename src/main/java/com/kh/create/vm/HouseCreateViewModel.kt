/*
 * Starts house-editing and lookup requests on the repository and exposes their results as
 * observable holders. Each load or save method launches a coroutine that hands the repository a
 * StateLiveData to fill, and the UI observes that holder, often through one of several getters
 * that return the same instance. Selection and draft holders must be set before saveHouseSelection
 * or saveHouseDraft runs, because those methods read the current value at launch. Two helpers join
 * label names for display.
 */
package com.kh.create.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.create.bean.CityCode
import com.kh.create.bean.Clients
import com.kh.create.bean.LabelResp
import com.kh.create.repo.HouseRepository
import com.kh.service.entity.HouseBean
import com.kh.service.entity.Labels
import kotlinx.coroutines.launch

class HouseCreateViewModel(private val repo:HouseRepository):BaseViewModel() {
    val saleLabels = StateLiveData<List<LabelResp>>()
    val buyLabels = StateLiveData<List<LabelResp>>()
    val keyword  =SingleLiveData<String>()
    private val nameOrPhone = SingleLiveData<String>()
    private val clients  =StateLiveData<Clients>()
    val cityCodes  =StateLiveData<List<CityCode>>()
    val pageIndex = SingleLiveData<Int>()
    val editResult  = StateLiveData<String>()
    val houseDetail = StateLiveData<HouseBean>()
    val houseLoad = StateLiveData<HouseBean>()

    /**
     * 提交房源文字录入
     */
    fun submitHouse(bean: HouseBean?){
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. Both
        // submit paths report their result through editResult.
        viewModelScope.launch {
            repo.editNeed(bean, editResult)
        }
    }

    /**
     * 编辑提交房源
     */
    fun submitHouseEdit(bean: HouseBean?){
        viewModelScope.launch {
            repo.saveHouse(bean, editResult)
        }
    }
    /**
     * 房源详情
     */
    val houseDetailEvent: StateLiveData<HouseBean> get() = houseDetail

    /**
     * 房源标签
     */
    fun loadBuyLabels() {
        viewModelScope.launch {
            // Buy and sale labels call fetchLabels the same way, so they differ only in which
            // holder receives the result.
            repo.fetchLabels(buyLabels)
        }
    }

    /**
     * 地址
     */
    fun loadCityCodes(parentCode: String) {
        viewModelScope.launch {
            repo.fetchCityCodes(parentCode, cityCodes)
        }
    }

    val cityCodeEvent:StateLiveData<List<CityCode>> get() = cityCodes

    /**
     * 客户
     */
    fun loadClients(){
        viewModelScope.launch {
            // If no name or phone has been set, an empty string is sent, with the page number
            // taken from pageInfo.page.
            val param = hashMapOf(
                "nameOrPhone" to nameOrPhone.value.orEmpty(),
                "pageNo" to pageInfo.page
            )
            repo.fetchClients(param, clients)
        }
    }
    val clientsEvent: StateLiveData<Clients> get() = clients
    val pageIndexEvent: SingleLiveData<Int> get() = pageIndex
    val editResultEvent: StateLiveData<String> get() = editResult
    /**
     * These getters and editResultEvent all return the one editResult instance, so an observer of
     * any of them sees results from both submit methods.
     */
    val saveResult get() = editResult
    val submitResult get() = editResult

    /**
     * 房源ID
     */
    fun loadHouseById(houseId: String?) {
        viewModelScope.launch {
            // Lookup by id and by code both write into houseLoad, so observers see whichever
            // response arrives last and cannot tell which request produced it.
            repo.fetchHouseDetail(houseId, houseLoad)
        }
    }

    fun loadHouseByCode(code: String?) {
        viewModelScope.launch {
            repo.fetchHouseById(code, houseLoad)
        }
    }

    val houseLoadEvent: StateLiveData<HouseBean> get() = houseLoad
    val loadHouse get() = houseLoad

    val keywordEvent: SingleLiveData<String> get() = keyword

    val buyLabelsEvent: StateLiveData<List<LabelResp>> get() = buyLabels
    val saleLabelsEvent: StateLiveData<List<LabelResp>> get() = saleLabels
    fun loadSaleLabels() {
        viewModelScope.launch {
            repo.fetchLabels(saleLabels)
        }
    }
    val nameOrPhoneEvent:SingleLiveData<String> get() = nameOrPhone
    val houseSelection = SingleLiveData<HouseBean>()
    val houseSelectionEvent: SingleLiveData<HouseBean> get() = houseSelection
    val houseDraft = SingleLiveData<HouseBean>()
    val houseDraftEvent: SingleLiveData<HouseBean> get() = houseDraft
    val repository get() = repo
    val houseSaved = StateLiveData<HouseBean>()
    val houseSavedEvent: StateLiveData<HouseBean> get() = houseSaved

    fun joinLabels(hashSet: HashSet<Labels>,separator: String):String{
        // A HashSet has no defined order, so the joined names follow its iteration order rather
        // than insertion order.
        return  joinLabelNames(hashSet.toList(),separator)
    }
    fun joinLabelNames(list: List<Labels>?,separator:String): String {
        var names = ""
        // The separator goes after every name except the last, so names A, B, C with "," give
        // "A,B,C"; a null or empty list gives "".
        list?.forEachIndexed { index, label ->
            names += if (index == list.size - 1) {
                label.labelName
            } else {
                label.labelName+separator
            }
        }

        // Only one character is dropped, so with "," the names "" and "B" give ",B" and then "B".
        if (names.startsWith(separator)) names = names.substring(1)
        return names
    }
    /**
     * 编辑房源
     */
    fun saveHouseSelection() {
        viewModelScope.launch {
            // Sends null if no selection was set, and the response lands in houseDetail, which
            // houseDetailEvent exposes.
            repo.addNeed(houseSelection.value, houseDetail)
        }
    }

    fun saveHouseDraft() {
        viewModelScope.launch {
            // The response lands in houseSaved rather than editResult, so observers of the submit
            // results do not see it.
            repo.addHouse(houseDraft.value, houseSaved)
        }
    }
}
