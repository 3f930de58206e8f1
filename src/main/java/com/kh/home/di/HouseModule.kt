/*
 * Koin module that builds HouseApi from Retrofit, wraps it in one shared HouseRepository, and
 * creates HouseListViewModel instances, exposed through getHouseModule.
 */
@file:JvmName("HouseModule")

package com.kh.home.di

import api.HouseApi
import com.kh.common.network.RetrofitManager
import com.kh.home.repo.HouseRepository
import com.kh.home.vm.HouseListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val houseModule = module {
    single {
        RetrofitManager.initRetrofit().getService(HouseApi::class.java)
    }
    single {
        HouseRepository(get())
    }
    viewModel {
        // Koin resolves both arguments by the constructor's parameter types, so each must be
        // declared in a loaded module.
        HouseListViewModel(get(), get())
    }
}

fun getHouseModule(): Module {
    return houseModule
}
