/*
 * Lets the user search clients by name and returns the tapped one to the caller as the
 * "ARGS_OBJECT" extra with RESULT_OK. Every edit of the search box, the keyboard search action and
 * each resume call refreshData, which empties the list, resets paging and loads the first page for
 * the trimmed keyword. Each response appends its records and advances the page. The load-more
 * listener then fetches further pages until the count shows that all clients are loaded.
 */
package com.kh.your.ui.contract

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.ClientsResp
import com.kh.your.ui.adapter.ClientsAdapter
import com.kh.your.vm.ClientsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectClientActivity : BaseActivity() {

    private val clientViewModel: ClientsViewModel by viewModel()
    private lateinit var adapter: ClientsAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_client_list_select
    }

    override fun initData(savedInstanceState: Bundle?) {

        setToolbarTitle("选择客户")

        adapter = ClientsAdapter()
        findViewById<RecyclerView>(R.id.rv_client).let {
            it.adapter = adapter
        }

        // Fired by the adapter near the list end; it requests the page already advanced by the
        // last response.
        adapter.loadMoreModule.setOnLoadMoreListener {
            clientViewModel.loadClients()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            // The screen finishes right after setting the result, so one tap returns exactly one
            // client.
            val intent = Intent()
            intent.putExtra("ARGS_OBJECT", data)
            setResult(RESULT_OK, intent)
            finish()
        }

        findViewById<EditText>(R.id.et_client_list_name).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon shows only while there is text, and each change also restarts
                    // the search from the first page.
                    findViewById<ImageView>(R.id.iv_select_client_del).visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
                    refreshData()
                }
            })
            it.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        adapter.loadMoreModule.isEnableLoadMore = true
                        refreshData()
                        KeyboardUtils.hideSoftInput(this@SelectClientActivity)
                        // Returning false leaves the action unconsumed, so the default handling
                        // still runs.
                        false
                    }
                    else -> false
                }
            }
        }
    }

    private fun refreshData() {
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        // The page is reset before the keyword is set and the load starts, so a new search always
        // begins at the first page.
        clientViewModel.pageInfo.reset()
        val name = findViewById<EditText>(R.id.et_client_list_name).text.toString().trim()
        clientViewModel.keyword.value = name
        clientViewModel.loadClients()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        clientViewModel.clientsResult.observe(this@SelectClientActivity, object :IStateObserver<ClientsResp>(findViewById<RecyclerView>(R.id.rv_client)) {
            override fun onDataChange(data: ClientsResp?) {
                // Called before the null check so the load-more footer ends even when no data
                // comes back.
                adapter.loadMoreModule.loadMoreComplete()
                data?.let {
                    // The page counter advances before the check, so it counts pages already
                    // received. For example, page 3 received with total 25 gives 30 >= 25 and
                    // stops.
                    clientViewModel.pageInfo.nextPage()
                    // Pages hold 10 clients; stop loading once all are fetched
                    if ((clientViewModel.pageInfo.page - 1) * clientViewModel.pageInfo.pageSize >= it.total) {
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    // Records are added after the check, so the last page is still shown when load
                    // more is turned off.
                    adapter.addData(data.records)
                }
            }
            override fun onReload(v: View?) {
            }
        })
    }

    /**
     * initData starts no load, so this call fetches the first page on open and reloads it whenever
     * the user returns to the screen.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }
}
