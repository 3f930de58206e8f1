/*
 * Shows one paged favorites list for the type passed to newInstance. initData copies that type
 * into the view model's collectType and builds the adapter. It then starts a refresh, which clears
 * the list, resets paging and calls loadFavorites. Load-more calls loadFavorites again. Every
 * favoritesData emission goes to onListLoaded, which ends the spinners, advances the page, appends
 * the records and turns off load-more once the pages cover the total.
 */
package com.kh.your.ui.favorites

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.PageList
import com.kh.your.R
import com.kh.your.bean.Favorites
import com.kh.your.ui.adapter.FavoritesAdapter
import com.kh.your.vm.YourViewModel
import kotlinx.android.synthetic.main.fragment_favorites_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesListFragment : BaseFragment() {
    private val viewModel: YourViewModel by viewModel<YourViewModel>()
    private lateinit var adapter: FavoritesAdapter

    companion object {
        fun newInstance(type: String): FavoritesListFragment {
            val args = Bundle()
            // The same key is read back in initData, so the two must match.
            args.putString("ARGS_TYPE", type)
            val fragment = FavoritesListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_favorites_list
    override fun initData() {
        lifecycleScope.launchWhenCreated {
            val type = arguments?.getString("ARGS_TYPE")
            // Set before autoRefresh triggers the first loadFavorites call.
            viewModel.collectType.value = type
            adapter = FavoritesAdapter(type)
            rv_favorites.adapter = adapter
            srl_favorites.setOnRefreshListener {
                resetList()
            }.autoRefresh()
            adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadFavorites()
            }
        }

        // Uses this fragment as lifecycle owner, so results arrive only while it is at least
        // started.
        viewModel.favoritesData.observe(this) {
            onListLoaded(it)
        }
    }

    private fun onListLoaded(it: BaseResp<PageList<Favorites>>) {
        // The request's loading state comes first: only its answer ends the refresh and turns the page.
        if (it.dataState == DataState.STATE_LOADING) return
        srl_favorites.finishRefresh()
        adapter.loadMoreModule.loadMoreComplete()
        // Advances on every non-loading response, including ones whose result is null.
        viewModel.pageInfo.nextPage()
        val pageList = it.result
        pageList?.let {
            // Stop loading more once all records (10 per page) have been fetched
            if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= pageList.total) {
                // E.g. total 25: stops once page 3 has loaded, since 30 >= 25.
                adapter.loadMoreModule.isEnableLoadMore = false
            }
            // Appended after the check, so the final page's records are still shown.
            adapter.addData(pageList.records)
        }
    }

    override fun onReady() {
    }

    private fun resetList() {
        // Order matters: load-more must be re-enabled because the last page may have turned it
        // off, and paging must be reset before the fresh load.
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadFavorites()
    }


}
