/*
 * Koin module chaining the editor layers: a singleton Retrofit-built EditorApi is injected into a
 * singleton EditorRepo, which is injected into each EditorViewModel.
 */
package com.aliyun.svideo.editor.di

import com.aliyun.svideo.editor.api.EditorApi
import com.aliyun.svideo.editor.repo.EditorRepo
import com.aliyun.svideo.editor.vm.EditorViewModel
import com.kh.common.network.RetrofitManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val moduleEditor = module {

    single<EditorApi> {
        RetrofitManager.initRetrofit().getService(EditorApi::class.java)
    }

    single <EditorRepo> {
        EditorRepo(
            get()
        )
    }

    viewModel<EditorViewModel> {
        // get() resolves the single EditorRepo, so every editor view model shares one repository.
        EditorViewModel(get())
    }

}
fun getModuleEditor() = moduleEditor
