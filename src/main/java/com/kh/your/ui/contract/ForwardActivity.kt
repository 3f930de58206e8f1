/*
 * Shows one house video to share, with a row of platform buttons. The house id from the launching
 * intent drives a video list load. When the list arrives, the first level "1" video becomes the
 * selection and its cover and title are shown. The non-null items are kept for a popup that lets
 * the user pick another video. Each platform button asks the view model for a URL for the current
 * selection, and the resulting string from videoResult is shown as a toast.
 */
package com.kh.your.ui.contract

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import cc.taylorzhang.singleclick.onSingleClick
import coil.load
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.imageview.ShapeableImageView
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.HouseVideoItem
import com.kh.your.ui.widget.ForwardAllVideoPopup
import com.kh.your.vm.HouseViewModel
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForwardActivity : BaseActivity() {
    /**
     * Non-null copy of the last loaded list, handed to the popup. It stays null until a non-empty
     * list arrives, and it keeps its old value when an empty or null list arrives, because it is
     * assigned only inside the loop.
     */
    private var videoList: List<HouseVideoItem>? = null
    /**
     * Current pick, passed to every platform button; null until a video is found or chosen.
     */
    private var selectedVideo: HouseVideoItem? = null


    val forwardViewModel: HouseViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_forward

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("转发")
        // Null when the extra is absent, and that null is stored as is.
        val houseId = intent.getStringExtra("ARGS_ID")
        forwardViewModel.houseId.value = houseId
        forwardViewModel.loadHouseVideos()
        setPlatformTexts()

        findViewById<TextView>(R.id.tv_action_more).onSingleClick {
            showVideoPopup()
        }

        // All six buttons make the same call, so the selection, which may still be null, alone
        // decides what is requested.
        findViewById<TextView>(R.id.tv_forward_douyin).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }

        findViewById<TextView>(R.id.tv_forward_kuaishou).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }

        findViewById<TextView>(R.id.tv_forward_xhs).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }

        findViewById<TextView>(R.id.tv_forward_wechat).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }

        findViewById<TextView>(R.id.tv_forward_pyq).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }

        findViewById<TextView>(R.id.tv_forward_notice).onSingleClick {
            forwardViewModel.loadVideoUrl(selectedVideo)
        }
    }

    private fun updateVideo(item : HouseVideoItem?) {
        // TextUtils.equals treats two nulls as equal, so nothing changes when both ids are null,
        // and picking the video already shown does nothing. If a later list has no level "1"
        // video, the item is null while a selection exists, so the selection becomes null, the
        // title is emptied and the cover is loaded with a null url.
        if (!TextUtils.equals(item?.aliVideoId,selectedVideo?.aliVideoId)) {
            selectedVideo = item
            findViewById<ShapeableImageView>(R.id.siv_forward_cover).let {
                it.load(item?.coverurl)
            }
            findViewById<TextView>(R.id.tv_forward_info).let {
                it.text = item?.videoTitle
            }
        }
    }

    /**
     * Button labels are HTML string resources, parsed in legacy mode so their markup shows as
     * styled text.
     */
    private fun setPlatformTexts() {
        findViewById<TextView>(R.id.tv_forward_douyin).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_douyin),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        findViewById<TextView>(R.id.tv_forward_kuaishou).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_kuaishou),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        findViewById<TextView>(R.id.tv_forward_xhs).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_xhs),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        findViewById<TextView>(R.id.tv_forward_wechat).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_wechat),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        findViewById<TextView>(R.id.tv_forward_pyq).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_pyq),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        findViewById<TextView>(R.id.tv_forward_notice).let {
            it.text = HtmlCompat.fromHtml(resources.getString(R.string.text_forward_notice),HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The observer is bound to layout_root, and the list type allows null items, which is why
        // they are filtered out before being kept.
        forwardViewModel.houseVideos.observe(this@ForwardActivity, object: IStateObserver<List<HouseVideoItem?>?>(
            findViewById<LinearLayout>(R.id.layout_root)
        ) {
            override fun onDataChange(data: List<HouseVideoItem?>?) {
                super.onDataChange(data)
                var item: HouseVideoItem? = null
                // Default to the first video whose level matches "1"
                data?.let {
                    for (r in it) {
                        videoList = it.filterNotNull()
                        // Example: levels [null, "2", "1", "1"] pick the third item; with no "1"
                        // at all the item stays null.
                        if (TextUtils.equals(r?.videoLevel, "1")) {
                            item = r
                            break
                        }
                    }
                }
                updateVideo(item)
            }

            override fun onReload(v: View?) {
            }
        })

        forwardViewModel.videoResult.observe(this@ForwardActivity, object: IStateObserver<String>(
            findViewById<LinearLayout>(R.id.layout_root)
        ) {
            // The string is shown as received; its content is not checked here.
            override fun onDataChange(data: String?) {
                super.onDataChange(data)
                ToastUtils.showShort(data)
            }

            override fun onReload(v: View?) {
            }
        })
    }

    var popup: ForwardAllVideoPopup? = null
    /**
     * One popup is reused. Its list and select listener are set again on each call so it sees the
     * latest videoList, and XPopup is asked to show it only when it is not already showing.
     */
    private fun showVideoPopup() {
        if (popup == null) {
            popup = ForwardAllVideoPopup(this@ForwardActivity)
        }
        val p = popup ?: return
        popup?.setList(videoList)
        p.setPopupClickListener(object : ForwardAllVideoPopup.VideoSelectListener{
            override fun onVideoSelected(item: HouseVideoItem) {
                updateVideo(item)
            }
        })
        if (!p.isShow) {
            XPopup.Builder(this@ForwardActivity)
                    .asCustom(p)
                    .show()
        }
    }
}
