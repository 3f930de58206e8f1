/*
 * Loads and saves clients for the UI. Each call starts a coroutine in viewModelScope and passes a
 * LiveData holder to ClientRepository for the result, so observers get it there.
 */
package com.kh.your.vm

import androidx.lifecycle.viewModelScope
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.your.bean.Clients
import com.kh.your.bean.ClientsResp
import com.kh.your.repo.ClientRepository
import kotlinx.coroutines.launch

class ClientsViewModel(private val repo: ClientRepository) : BaseViewModel() {

    val keyword: SingleLiveData<String> = SingleLiveData<String>()
    val clientsResult: StateLiveData<ClientsResp> = StateLiveData<ClientsResp>()
    val status: StateLiveData<String> = StateLiveData<String>()

    fun loadClients() {
        viewModelScope.launch {
            // keyword.value is null until a keyword has been set; the page number comes from
            // pageInfo, which the base class holds.
            repo.getClients(keyword.value, pageInfo.page, clientsResult)
        }
    }

    fun selectClient(id: String) {
        viewModelScope.launch {
        }
    }

    fun updateClient(client: Clients) {
        viewModelScope.launch {
            // Updating calls addClient, and its outcome goes to status, not clientsResult.
            repo.addClient(client, status)
        }
    }
}
