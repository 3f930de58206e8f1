/*
 * Koin module that builds a single Retrofit HouseApi and a single HouseRepository, which each
 * HouseCreateViewModel receives through get().
 */
package com.kh.create.di

import api.HouseApi
import com.kh.common.network.RetrofitManager
import com.kh.create.repo.HouseRepository
import com.kh.create.vm.HouseCreateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val createModule = module {
    single {
        RetrofitManager.initRetrofit().getService(HouseApi::class.java)
    }
    single {
        HouseRepository(get())
    }
    viewModel { HouseCreateViewModel(get()) }
}

fun getCreateModule() = createModule
/**
 * Returns the same module object as the top-level getter.
 */
object CreateModule { fun getCreateModule() = createModule }
