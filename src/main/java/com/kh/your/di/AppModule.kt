/*
 * Defines a Koin module that builds one shared ApiService through RetrofitManager and hands it to
 * the client, house and contract repositories, which in turn feed six view models; several view
 * models also resolve FreeHouseDB.
 */
package com.kh.your.di

import api.ApiService
import com.kh.common.network.RetrofitManager
import com.kh.service.FreeHouseDB
import com.kh.your.repo.ClientRepository
import com.kh.your.repo.ContractRepository
import com.kh.your.repo.HouseRepository
import com.kh.your.vm.ClientsViewModel
import com.kh.your.vm.ContractViewModel
import com.kh.your.vm.FansViewModel
import com.kh.your.vm.ListingsViewModel
import com.kh.your.vm.HouseViewModel
import com.kh.your.vm.YourViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * With createdAtStart false the singles are built lazily on first request, and override false
 * keeps a second definition of the same type from silently replacing one here.
 */
private val appModule = module(createdAtStart = false, override = false) {
    /**
     * single 实例依赖，被注入的内容全局都是同一个实例。
     */
    single<ApiService> {
        // Retrofit setup therefore runs only when something first asks for ApiService.
        RetrofitManager.initRetrofit().getService(ApiService::class.java)
    }
    single<ClientRepository> {
        ClientRepository(get<ApiService>())
    }
    single<HouseRepository> {
        HouseRepository(get<ApiService>())
    }
    single<ContractRepository> {
        ContractRepository(get<ApiService>())
    }

    /**
     * viewModel 对象可跟随生命周期
     */
    viewModel {
        YourViewModel(repo = get<ClientRepository>(), db = get<FreeHouseDB>())
    }

    viewModel {
        ListingsViewModel(repo = get<HouseRepository>(), db = get<FreeHouseDB>())
    }
    viewModel {
        ClientsViewModel(repo = get<ClientRepository>())
    }
    viewModel {
        HouseViewModel(repo = get<HouseRepository>(), db = get<FreeHouseDB>())
    }
    // The explicit type argument binds the same type that the inferred form above would.
    viewModel<ContractViewModel> {
        ContractViewModel(repo = get<ContractRepository>())
    }
    viewModel<FansViewModel> {
        FansViewModel(repo = get<ClientRepository>())
    }
}
/**
 * Returns the single private module instance on every call.
 */
fun getAppModule() = appModule
