/*
 * Shows an organization's picture, name and introduction on the manager screen, and opens
 * DunsInfoActivity with the same id for the full details. newInstance stores the id under
 * "ARGS_ID". initData reads it back into the view model, wires the click and observes dunsInfo.
 * onResume reloads on every resume, so the header refreshes each time the fragment returns to
 * view, for example after the detail screen closes.
 */
package com.kh.duns.ui.manager

import android.widget.ImageView
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import cc.taylorzhang.singleclick.onSingleClick
import coil.load
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.duns.R
import com.kh.duns.bean.DunsInfo
import com.kh.duns.vm.DunsInfoViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Duns机构管理
 *
 */
class ManagerFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_duns_manager
    }

    /**
     * Scoped to this fragment by Koin, separate from the view model DunsInfoActivity creates for
     * itself.
     */
    private val viewModel: DunsInfoViewModel by viewModel()

    override fun onReady() {

    }

    override fun initData() {
        // Null when there are no arguments or the key is absent; the same value is forwarded to
        // the detail screen.
        val dunsId = arguments?.getString("ARGS_ID")
        viewModel.dunsId.value = dunsId
        // onSingleClick ignores rapid repeated taps, so only one detail screen is started per
        // burst.
        requireView().findViewById<TextView>(R.id.tv_dun_manager_info).onSingleClick {
            openDunsInfo(dunsId)
        }

        // Each emission is a whole BaseResp; showDunsInfo unwraps its result.
        viewModel.dunsInfo.observe(this) {
            showDunsInfo(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume too, so this is also the initial load.
        viewModel.loadDunsInfo()
    }

    private fun openDunsInfo(dunsId: String?) {
        ActivityNavigator.startActivity(
            this,
            DunsInfoActivity::class.java,
            bundleOf("ARGS_ID" to dunsId)
        )
    }

    private fun showDunsInfo(resp: BaseResp<DunsInfo>) {
        // A response without a result leaves the picture and text unchanged.
        val info = resp.result ?: return
        requireView().findViewById<ImageView>(R.id.siv_manager_duns).load(info.organizationImage)

        // The name is shown large and dark, with the introduction in grey on the next line.
        val content = "<font color='#121516'><big>${info.organizationName}</big></font>" +
                "<br />" +
                "<font color='#787878'>${info.introduce}</font>"

        requireView().findViewById<TextView>(R.id.tv_duns_manager_content)
            .text = HtmlCompat.fromHtml(
            content,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    companion object {
        /**
         * A null id is stored as is and ends up as a null dunsId.
         */
        fun newInstance(id: String?): ManagerFragment {
            val args = Bundle()
            args.putString("ARGS_ID", id)
            val fragment = ManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
