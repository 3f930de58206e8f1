/*
 * Shows a paged list of users for one query type, passed in through the fragment arguments, and
 * lets the user change the follow state of each entry. The type goes to both the view model and
 * the adapter, and scrolling to the end asks the view model for the next page. Each page that
 * arrives is appended, the page counter moves on, and loading more stops once the total is
 * reached. The total is posted on an EventBus key chosen by the type. A successful follow change
 * and every resume both call refresh, which resets paging and reloads from the start.
 */
package com.kh.your.ui.fans

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kh.common.base.BaseFragment
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.your.R
import com.kh.your.bean.FansItem
import com.kh.your.ui.adapter.FansAdapter
import com.kh.your.vm.FansViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FansFragment : BaseFragment() {
    private val viewModel : FansViewModel by viewModel()
    private lateinit var adapter: FansAdapter
    companion object{
        /**
         * The type is stored under "ARGS_TYPE" and read back in initData; FansMenuActivity passes
         * "attention" or "fans".
         */
        fun newInstance(type : String): FansFragment {
            val args = Bundle()
            args.apply {
                putString("ARGS_TYPE",type)
            }
            val fragment = FansFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fans
    }

    override fun initData() {
        // The query type is set before any loadFans call, so every request and the EventBus key
        // chosen in the fans observer use this type.
        viewModel.queryType.value = arguments?.getString("ARGS_TYPE")
        adapter = FansAdapter(arguments?.getString("ARGS_TYPE"))
        // view!! throws if this runs before the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.rv_fans).adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadFans() }
        adapter.addChildClickViewIds(R.id.cb_item_fans)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A status of 1 sends "ATTENTION", and any other value sends "UNSUBSCRIBE". The
            // current status is passed along as well.
            val operationType = if (item.status == 1) "ATTENTION" else "UNSUBSCRIBE"
            viewModel.takeFans(item.attentionUserId,operationType,item.status)
        }
    }


    private fun refresh(){
        // Load-more is switched back on because the fans observer may have turned it off at the
        // end of the previous list. Paging is reset so that loadFans starts again from the first
        // page.
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadFans()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.fans.observe(this,object : IStateObserver<PageList<FansItem>>(null){
            override fun onDataChange(list: PageList<FansItem>?) {
                super.onDataChange(list)
                adapter.loadMoreModule.loadMoreComplete()
                // nextPage runs before the end check below, so the page value there is already one
                // past the page that was just loaded.
                viewModel.pageInfo.nextPage()
                list?.let {
                    // A type of "attention" posts the total to BUS_FAN_ATTENTION, and any other
                    // type posts it to BUS_FAN_FANS. FansMenuActivity shows that count in the tab
                    // title.
                    if (TextUtils.equals(viewModel.queryType.value, "attention"))
                        EventBus.get().with("BUS_FAN_ATTENTION").postValue(it.total)
                    else
                        EventBus.get().with("BUS_FAN_FANS").postValue(it.total)

                    // 10 items per page: stop loading more once every item is shown
                    if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= it.total)
                        // E.g. page 3 loaded with total 25: 30 >= 25, so no more pages are requested.
                        adapter.loadMoreModule.isEnableLoadMore = false
                    adapter.addData(it.records)
                }
            }

            override fun onReload(view: View?) {
            }

        })
        viewModel.stateTakeFans.observe(this,object : IStateObserver<String>(view?.findViewById<RecyclerView>(R.id.rv_fans)){
            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
            }

            override fun onDataChange(entity: String?) {
                super.onDataChange(entity)
                // After a successful follow change, the whole list is reloaded from page one
                // instead of only the clicked item being updated.
                refresh()
            }

            override fun onReload(view: View?) {
            }
        })
    }

    override fun onReady() {
    }

    override fun onResume() {
        super.onResume()
        // This is where loading starts. Each time the fragment resumes, the list is cleared and
        // loaded again from the first page.
        refresh()
    }

}
