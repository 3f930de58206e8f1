/*
 * Holds the id and year set by StatFragment, plus state holders for yearly totals and the monthly
 * list. Each load reads the current id and year and has the repository fill its own holder.
 */
package com.kh.duns.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.PageList
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.duns.bean.DunStatMonth
import com.kh.duns.bean.DunStatYear
import com.kh.duns.repo.DunsRepository
import com.kh.service.FreeHouseDB
import kotlinx.coroutines.launch

class StatViewModel(private val repo: DunsRepository, private val db: FreeHouseDB) :
    BaseViewModel() {

    /**
     * Nullable because the fragment may pass a null id from its arguments.
     */
    val dunsId = SingleLiveData<String?>()
    val year = SingleLiveData<String>()

    val yearStats = StateLiveData<DunStatYear>()
    val monthList = StateLiveData<PageList<DunStatMonth>>()

    /**
     * Launched separately from loadYearStats, so the two requests are not ordered.
     */
    fun loadMonthStats() {
        viewModelScope.launch {
            repo.fetchDunStatMonths(dunsId.value, year.value, monthList)
        }
    }

    fun loadYearStats() {
        viewModelScope.launch {
            repo.fetchDunStatYears(dunsId.value, year.value, yearStats)
        }
    }
}
