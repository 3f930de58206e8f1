/*
 * Wires the login Koin graph: one Retrofit-built ApiService feeds one LoginRepository, which each
 * LoginViewModel gets through get().
 */
package com.kh.login.di

import api.ApiService
import com.kh.common.network.RetrofitManager
import com.kh.login.repo.LoginRepository
import com.kh.login.vm.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val loginModule= module {
    single { RetrofitManager.initRetrofit().getService(ApiService::class.java) }
    single { LoginRepository(get())}
    viewModel { LoginViewModel(get()) }
}

/**
 * Exposes the private module so that app setup can load it.
 */
fun getLoginModule():Module{
    return loginModule
}
