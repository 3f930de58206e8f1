/*
 * Lets the user search needs by keyword, narrowed by an attribute and a type passed in the
 * launching intent, then pick one and return it to the caller. Typing text or pressing the
 * keyboard's search action calls refreshData. refreshData clears the grid, resets paging in
 * ContractViewModel and starts a load. Each page that arrives through otherSelectNeeds is appended
 * to a two-column staggered grid. Scrolling to the end asks the view model for the next page. A
 * single button closes the screen while the field is empty, and otherwise returns the checked
 * item.
 */
package com.kh.your.ui.contract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.SelectNeed
import com.kh.your.ui.adapter.SelectNeedAdapter
import com.kh.your.vm.ContractViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectNeedSearchActivity : BaseActivity() {

    private val viewModel: ContractViewModel by viewModel()

    private lateinit var mAdapter: SelectNeedAdapter

    override fun getLayoutId(): Int = R.layout.activity_select_need_search

    override fun initData(bundle: Bundle?) {

        // Either extra is null if the caller did not supply it; both are stored on the view model
        // before any load is started.
        val att = intent.getStringExtra("ARGS_ATTR")
        val type = intent.getStringExtra("ARGS_TYPE")
        viewModel.houseAttribute.value = att
        viewModel.houseType.value = type

        initRecyclerView()

        val editText = findViewById<EditText>(R.id.et_need_search_name)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Clearing the field hides the delete icon and turns the button back to 取消, the label
            // that makes it close the screen. Any non-empty edit starts a fresh search, so every
            // keystroke reloads from the first page.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.iv_select_need_del).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_need_search_finish).text = "取消"
                } else {
                    findViewById<ImageView>(R.id.iv_select_need_del).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_need_search_finish).text = "确定"
                    refreshData()
                }
            }
        })
        findViewById<EditText>(R.id.et_need_search_name)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A previous result set may have switched load-more off on its last page, so
                    // it is switched back on before searching again.
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    refreshData()
                    KeyboardUtils.hideSoftInput(this@SelectNeedSearchActivity)
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                false
            }

        val ivDel = findViewById<ImageView>(R.id.iv_select_need_del)
        ivDel.onSingleClick {
            // Setting empty text goes through afterTextChanged, which hides this icon and restores
            // the cancel label.
            findViewById<EditText>(R.id.et_need_search_name).setText("")
        }

        val finish = findViewById<TextView>(R.id.tv_need_search_finish)
        finish.onSingleClick {
            // The button's current label, set in afterTextChanged, decides whether it closes the
            // screen or confirms a choice.
            if (TextUtils.equals(finish.text, "取消"))
                finish()
            else {
                // Without a checked item the screen stays open and a toast is shown instead of
                // returning an empty result.
                val checkedItem = mAdapter.getCheckedItem()
                if (checkedItem != null) {
                    val intent = Intent()
                    intent.putExtra("ARGS_OBJECT", checkedItem)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.showShort("未选择任何项")
                }
            }
        }

    }

    private fun initRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the grid does not move items between columns on its own; the
        // scroll listener below re-balances the columns instead.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        val rvSelectNeed = findViewById<RecyclerView>(R.id.rv_select_need)
        rvSelectNeed.layoutManager = layoutManager
        (rvSelectNeed.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        (rvSelectNeed.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // With change animations off and a zero change duration, toggling a check mark redraws the
        // item without a fade.
        rvSelectNeed.itemAnimator?.changeDuration = 0
        rvSelectNeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val positions = IntArray(2)
                layoutManager.findFirstCompletelyVisibleItemPositions(positions)
                // Span assignments are recomputed only when scrolling stops and the item at
                // position 1 is the first fully visible item in either column.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (positions[0] == 1 || positions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (findViewById<RecyclerView>(R.id.rv_select_need).layoutManager is StaggeredGridLayoutManager) (findViewById<RecyclerView>(
                    R.id.rv_select_need
                ).layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
            }

        })
        mAdapter = SelectNeedAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)

        }
        // Only taps on the check icon select an item; select receives the adapter position of the
        // tapped row.
        mAdapter.addChildClickViewIds(R.id.iv_item_need_check)
        mAdapter.setOnItemChildClickListener { _, _, position ->
            mAdapter.select(position)
        }

        // Later pages go through loadSelectNeedsWithTags too, whose results this screen observes.
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadSelectNeedsWithTags() }
        rvSelectNeed.adapter = mAdapter
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.otherSelectNeeds.observe(this, object : IStateObserver<PageList<SelectNeed>>(
            findViewById(R.id.layout_root)
        ) {
            override fun onDataChange(data: PageList<SelectNeed>?) {
                super.onDataChange(data)
                mAdapter.loadMoreModule.loadMoreComplete()
                // The page counter is advanced before the end check, so page minus one is the page
                // just received.
                viewModel.pageInfo.nextPage()
                data?.let {
                    // Stop loading more once all pages of 10 items are loaded
                    if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= (it.total)) {
                        // For example, with page 3 received and total at 25, 3 * 10 = 30 >= 25,
                        // so this branch runs.
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                    // Records are appended, so the list grows page by page until refreshData
                    // clears it.
                    mAdapter.addData(it.records)
                }
            }

            override fun onReload(v: View?) {

            }
        }
        )
    }

    private fun refreshData() {
        // Clearing the list and resetting paging before the request keeps results of the new
        // keyword from being appended to the old ones.
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        // The keyword is trimmed, so surrounding spaces do not change the search.
        val key = findViewById<EditText>(R.id.et_need_search_name).text.toString().trim()
        viewModel.keyword.value = key
        viewModel.loadSelectNeedsWithTags()
    }

}
