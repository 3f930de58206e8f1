/*
 * Shows the deal progress of one record. initData reads the "ARGS_ID" extra, attaches a
 * DealProgressAdapter to the list and asks the HouseViewModel to load that id. initViewObservable
 * observes the view model's dealProgress state and passes each result to showProgress, which fills
 * the header views and hands the progress nodes to the adapter. showProgress depends on mAdapter
 * having been assigned in initData.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.DealProgress
import com.kh.your.ui.adapter.DealProgressAdapter
import com.kh.your.vm.HouseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DealProgressActivity : BaseActivity() {

    lateinit var mAdapter: DealProgressAdapter
    /**
     * A null result returns before touching any view, so whatever was shown before stays on
     * screen.
     */
    private fun showProgress(progress: DealProgress?) {
        if (progress == null) {
            return
        }
        findViewById<TextView>(R.id.tv_deal_progress_name).text = progress.organizationName
        findViewById<ShapeableImageView>(R.id.siv_deal_progress_head).apply {
            // Coil fetches the avatar in the background through the context's image loader and
            // puts it into this image view.
            val request = ImageRequest.Builder(context).data(progress.avatar).target(this).build()
            context.imageLoader.enqueue(request)
        }
        // Nickname and deal count are built as HTML and joined with a line break, so a single
        // TextView shows two differently styled lines; legacy mode parses the font and bold tags.
        val nicknameHtml = "<b><strong><font color='#1A1C1D'>${progress.nickName}</font></strong></b>"
        val dealHtml = "<font color='#828282'>已成交${progress.servicesCount}单</font>"
        findViewById<TextView>(R.id.tv_detal_progress_nickname)
            .text = HtmlCompat.fromHtml("$nicknameHtml<br />$dealHtml", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // setList replaces all existing rows with the new nodes rather than appending them.
        mAdapter.setList(progress.nodes)
    }

    override fun getLayoutId(): Int = R.layout.activity_deal_progress

    override fun initData(bundle: Bundle?) {
        val id = intent.getStringExtra("ARGS_ID")
        setToolbarTitle("交易进度")
        mAdapter = DealProgressAdapter()
        findViewById<RecyclerView>(R.id.rv_deal_progress).adapter = mAdapter
        viewModel.loadDealProgress(id)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The state observer is bound to the root layout; onDataChange runs the base handling
        // first and then renders the data.
        viewModel.dealProgress.observe(this, object : IStateObserver<DealProgress?>(findViewById(R.id.layout_root)) {
            override fun onDataChange(data: DealProgress?) {
                super.onDataChange(data)
                showProgress(data)
            }

            override fun onReload(v: View?) {
            }
        })
    }


    /**
     * The Koin view model is created lazily on its first use, in initData.
     */
    private val viewModel by viewModel<HouseViewModel>()
}
