/*
 * Provides a Koin module with one MsgService singleton built through RetrofitManager, which
 * DiModule.getModule returns.
 */
package com.kh.msg.di

import api.MsgService
import com.kh.common.network.RetrofitManager
import org.koin.dsl.module

val msgModule = module {
    single<MsgService> { RetrofitManager.initRetrofit().getService(MsgService::class.java) }
}
object DiModule { fun getModule() = msgModule }
