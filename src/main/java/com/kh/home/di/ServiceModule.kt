/*
 * Registers one ApiService, created through RetrofitManager, as a Koin singleton exposed by
 * getServiceModule.
 */
@file:JvmName("ServiceModule")

package com.kh.home.di

import api.ApiService
import com.kh.common.network.RetrofitManager
import org.koin.core.module.Module
import org.koin.dsl.module

private val serviceModule = module {
    single {
        RetrofitManager.initRetrofit().getService(ApiService::class.java);
    }
}

fun getServiceModule(): Module {
    return serviceModule
}
