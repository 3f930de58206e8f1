/*
 * Builds a Koin module with one Retrofit-created DunsService and one DunsRepository, plus
 * factories for three view models whose constructor arguments Koin resolves by type from
 * registered definitions.
 */
package com.kh.duns.di

import api.DunsService
import com.kh.common.network.RetrofitManager
import com.kh.duns.repo.DunsRepository
import com.kh.duns.vm.DunsInfoViewModel
import com.kh.duns.vm.ServiceListViewModel
import com.kh.duns.vm.StatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val koinModule = module {
    // single creates this instance lazily on first request and reuses it for every later get().
    single { RetrofitManager.initRetrofit().getService(DunsService::class.java) }
    single { DunsRepository(get()) }
    viewModel {
        ServiceListViewModel(get(), get())
    }
    viewModel {
        StatViewModel(get(), get())
    }
    viewModel {
        DunsInfoViewModel(get())
    }
}

/**
 * Gives the private module to callers that start Koin.
 */
object AppModules { fun getKoinModule() = koinModule }
