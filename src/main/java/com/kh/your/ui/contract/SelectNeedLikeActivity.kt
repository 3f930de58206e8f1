/*
 * Lets the user pick one SelectNeed from a paged two-column staggered list, or go to a search
 * screen, and returns the chosen item to the caller as the "ARGS_OBJECT" extra with RESULT_OK. The
 * house attribute and type from the launching intent are stored in the ContractViewModel and
 * forwarded to the search screen. Each onResume clears the list, resets paging and requests the
 * first page, and the observer appends each page as it arrives. A result from the search screen is
 * passed straight back to this screen's caller, and this screen then finishes.
 */
package com.kh.your.ui.contract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.SelectNeed
import com.kh.your.ui.adapter.SelectNeedAdapter
import com.kh.your.vm.ContractViewModel
import kotlinx.android.synthetic.main.activity_select_need_like.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectNeedLikeActivity : BaseActivity() {
    private val viewModel:ContractViewModel by viewModel()
    /**
     * Used both to launch the search screen and to recognise its result in onActivityResult.
     */
    private val requestCode=1008
    /**
     * Assigned in initRecyclerView; the click handlers, the observer and refreshData all read it.
     */
    private lateinit var mAdapter:SelectNeedAdapter

    override fun getLayoutId(): Int = R.layout.activity_select_need_like
    override fun initData(savedInstanceState: Bundle?) {
        val houseAttribute=intent.getStringExtra("ARGS_ATTR")
        val houseType=intent.getStringExtra("ARGS_TYPE")
        viewModel.houseAttribute.value=houseAttribute
        viewModel.houseType.value=houseType
        initRecyclerView()
        layout_select_need_search.onSingleClick{
            val intent= Intent(this, SelectNeedSearchActivity::class.java)
            intent.putExtra("ARGS_ATTR",houseAttribute)
            intent.putExtra("ARGS_TYPE",houseType)
            startActivityForResult(intent,requestCode)
        }
        tv_door_finish.onSingleClick{
            // The screen only finishes when an item is checked; otherwise a toast is shown and the
            // screen stays open.
            val item=mAdapter.getCheckedItem()
            if(item!=null)
            {
                val intent=Intent()
                intent.putExtra("ARGS_OBJECT",item)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
            else
                ToastUtils.showShort("未选择任何项")
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.selectNeeds.observe(this,object:IStateObserver<PageList<SelectNeed>>(layout_root)
        {
            override fun onDataChange(data: PageList<SelectNeed>?) {
                super.onDataChange(data)
                // Stops the load-more spinner for every delivered result, including null data.
                mAdapter.loadMoreModule.loadMoreComplete()
                // The page advances before the end-of-list check, so pageInfo.page already points
                // one past the page just shown.
                viewModel.pageInfo.nextPage()
                data?.let {
                    // Assumes 10 records per page and counts the page just received; e.g.
                    // page 3 gives 30 >= total 25, so the branch runs.
                    if((viewModel.pageInfo.page - 1)*viewModel.pageInfo.pageSize >= data.total)
                        // Once disabled, load more stays off until refreshData turns it back on.
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    mAdapter.addData(data.records)
                }
            }

            override fun onReload(v: View?) {
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        //不处理列间空隙
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rv_select_need.layoutManager = layoutManager
        (rv_select_need.itemAnimator as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)
        (rv_select_need.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        rv_select_need.itemAnimator?.changeDuration = 0L
        rv_select_need.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val positions = IntArray(2)
                layoutManager.findFirstCompletelyVisibleItemPositions(positions)
                // When scrolling settles with either column's first fully visible item at position
                // 1, span assignments are recalculated so the two columns line up again at the
                // top.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                    && (positions[0] == 1 || positions[1] == 1)
                ) {
                    layoutManager.invalidateSpanAssignments()
                }
            }

            // Span assignments are also invalidated on every scroll callback, not only when
            // scrolling stops.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (rv_select_need.layoutManager is StaggeredGridLayoutManager) {
                    (rv_select_need.layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                }
            }
        })
        mAdapter= SelectNeedAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item=mAdapter.getItem(position)

        }
        mAdapter.addChildClickViewIds(R.id.iv_item_need_check)
        // Only the check icon, registered above as a child click view, selects an item, and
        // selection goes through the adapter.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.select(position)
        }
        //设置加载更多监听事件
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadSelectNeeds() }
        rv_select_need.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData(){
        // Emptying the list and resetting paging means returning from any screen reloads the data
        // from the first page.
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadSelectNeeds()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode== Activity.RESULT_OK)
        {
            // Only results from the search screen are relayed; a missing extra gives a null item,
            // which is passed on unchanged.
            if(requestCode==this.requestCode)
            {
                val item=data?.getParcelableExtra<SelectNeed>("ARGS_OBJECT")
                val intent= Intent()
                intent.putExtra("ARGS_OBJECT",item)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }
}
