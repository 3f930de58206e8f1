/*
 * Wires a Koin module where one shared network service feeds one shared repository, and each view
 * model gets that repository plus a container-supplied database.
 */
package com.kh.main.di

import api.DictService
import com.kh.common.network.RetrofitManager
import com.kh.main.repo.DictRepo
import com.kh.main.vm.DictViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule = module {
    single {
        RetrofitManager.initRetrofit().getService(DictService::class.java)
    }
    single { DictRepo(get()) }
    viewModel { DictViewModel(get(), get()) }
}
object DiModule { fun getModule() = mainModule }
