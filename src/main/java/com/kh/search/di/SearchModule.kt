/*
 * Registers the search feature's Koin bindings: one shared SearchApi built by RetrofitManager, a
 * single HouseSearchRepository wrapping it, and a SearchViewModel that takes that repository.
 */
package com.kh.search.di

import api.SearchApi
import com.kh.common.network.RetrofitManager
import com.kh.search.repo.HouseSearchRepository
import com.kh.search.vm.SearchViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val searchModule = module {
    single { RetrofitManager.initRetrofit().getService(SearchApi::class.java) }
    single { HouseSearchRepository(get()) }

    viewModel { SearchViewModel(get()) }
}
object SearchModule { fun getSearchModule() = searchModule }
