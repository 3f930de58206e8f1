/*
 * Lists the files in the app's movies folder sorted by name and lets the user tap one. The upload
 * button then asks the view model for credentials. The authState observer uploads the chosen file
 * with those credentials and passes the returned video id, the stored house id and the typed title
 * to addVideo. The videoState observer shows the server's message and closes the screen. The order
 * is therefore tap, getVideoAuth, upload, addVideo, finish, and picked is the state every step
 * reads.
 */
package com.aliyun.svideo.editor.ui

import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.svideo.editor.R
import com.aliyun.svideo.editor.vm.EditorViewModel
import com.aliyun.vod.upload.VodUploadClient
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.service.ServicePrefs
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * 上传视频：a video picked from the device's movies folder is uploaded with the credentials from
 * getVideoAuth, then added to the house whose id is kept in prefs.
 */
@Route(path = "/edit/EditorMediaActivity")
class EditorMediaActivity : BaseActivity() {

    private val viewModel: EditorViewModel by viewModel()
    private val adapter = MediaAdapter()
    /**
     * Null until a row is tapped; the upload button checks it, and convert compares each row
     * against it.
     */
    private var picked: File? = null

    override fun getLayoutId(): Int = R.layout.activity_editor_media

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("上传视频")
        adapter.setList(getExternalFilesDir(Environment.DIRECTORY_MOVIES)?.listFiles()?.sortedBy { it.name })
        adapter.setOnItemClickListener { _, _, position ->
            picked = adapter.getItem(position)
            // Redraws every row so the earlier selection clears, since convert reads picked.
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_editor_media).adapter = adapter
        // onSingleClick drops repeated taps that come in quick succession.
        findViewById<Button>(R.id.btn_editor_upload).onSingleClick {
            if (picked == null) {
                ToastUtils.showShort("请选择视频")
            } else {
                viewModel.getVideoAuth()
            }
        }
    }

    override fun initViewObservable() {
        viewModel.authState.observe(this, object : IStateObserver<AliyunSts>(null) {
            override fun onDataChange(data: AliyunSts?) {
                // picked is set here because getVideoAuth only runs after the null check on
                // picked.
                val videoId = VodUploadClient(data?.accessKeyId, data?.accessKeySecret, data?.securityToken).upload(picked!!)
                val title = findViewById<EditText>(R.id.et_editor_title).text.toString()
                viewModel.addVideo(videoId, ServicePrefs.getHouseId(), title)
            }
        })
        viewModel.videoState.observe(this, object : IStateObserver<String>(null) {
            override fun onDataChange(data: String?) {
                ToastUtils.showShort(data)
                finish()
            }
        })
    }

    /**
     * Inner, so that convert can read the activity's picked.
     */
    inner class MediaAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_editor_media) {
        override fun convert(holder: BaseViewHolder, item: File) {
            holder.setText(R.id.tv_editor_media, item.name)
            holder.itemView.isSelected = item == picked
        }
    }
}
