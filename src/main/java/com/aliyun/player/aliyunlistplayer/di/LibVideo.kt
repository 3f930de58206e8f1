/*
 * Wires the video feature into Koin: one VideoApi built through RetrofitManager feeds one
 * VideoRepo, which is injected into each VideoViewModel.
 */
package com.aliyun.player.aliyunlistplayer.di

import com.aliyun.player.aliyunlistplayer.api.VideoApi
import com.aliyun.player.aliyunlistplayer.repo.VideoRepo
import com.aliyun.player.aliyunlistplayer.vm.VideoViewModel
import com.kh.common.network.RetrofitManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val moduleVideo = module {

    single { RetrofitManager.initRetrofit().getService(VideoApi::class.java) }

    single { VideoRepo(service = get()) }

    viewModel { VideoViewModel(repo = get()) }

}
/**
 * The only public handle to the private module, for Koin registration.
 */
fun getModuleVideo() = moduleVideo
