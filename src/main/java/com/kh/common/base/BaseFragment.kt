/*
 * Base fragment that inflates the subclass layout into rootView and keeps the host context from
 * onAttach for toasts and the loading dialog. After the view is created it runs initData, the
 * toolbar back binding and initViewObservable in a lifecycle coroutine. showToast suppresses a
 * repeat of the same message within two seconds, while a different message always shows.
 */
package com.kh.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.kingja.loadsir.core.LoadService
import com.kh.common.R
import com.kh.common.widget.LoadingDialog

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment() {

    lateinit var rootView: View

    private var loadService: LoadService<Any>? = null

    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Time and text of the last message; together they drive the two-second repeat filter in
     * showToast.
     */
    private var lastToastTime: Long = 0
    private var lastToastMsg: String? = null

    private lateinit var mContext: Context

    /**
     * 防止快速点击
     *
     * @param msg 消息内容
     */
    fun showToast(msg: String) {

        // Example: "A" at 0 ms shows, "A" at 1500 ms is skipped, "A" at 2500 ms shows again, and
        // "B" shows at any time.
        if (msg != lastToastMsg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
            lastToastTime = System.currentTimeMillis()
        } else {
            if (System.currentTimeMillis() - lastToastTime > 2000) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
                lastToastTime = System.currentTimeMillis()
            }
        }

        // Updated even when the toast is skipped while lastToastTime is not, so repeats are
        // measured from the last shown toast.
        lastToastMsg = msg
    }


    abstract fun initData()

    abstract fun getLayoutId(): Int

    /**
     * 绑定LiveData
     */
    open fun initViewObservable() {
    }

    open fun onReady() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the container so its layout params apply, but not attached; the fragment
        // manager attaches the returned view.
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    /**
     * 保存宿主Context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    /**
     * 显示加载框
     */
    private fun showLoading() {
        mLoadingDialog.show(mContext, false)
    }

    /**
     * 销毁加载框
     */
    private fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created from the view context; the private showLoading and dismissLoading depend on this
        // having run.
        mLoadingDialog = LoadingDialog(view.context, false)
        // The fragment lifecycle is already at least CREATED here, and rootView was set in
        // onCreateView before initToolbarBack reads it.
        lifecycleScope.launchWhenCreated {
            initData() //初始化数据
            initToolbarBack() //绑定toolbar的返回事件
            initViewObservable()
        }
    }

    protected fun setToolbarLine(lineVisibility: Boolean){
        val bottomLine = rootView.findViewById<View>(R.id.toolbar_line)
        bottomLine?.visibility = if(lineVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置标题
     */
    protected fun setToolbarTitle(title: String?) {
        // Unlike setToolbarLine, this cast requires the layout to contain a tv_title view; a null
        // title shows as empty text.
        val tvTitle = rootView.findViewById(R.id.tv_title) as TextView
        tvTitle.text = title
    }

    /**
     * toolbar的返回按钮赋值,和事件
     */
    private fun initToolbarBack() {
        val ivBack: ImageView? = rootView.findViewById(R.id.iv_back)
        ivBack?.setOnClickListener {
            // Closes the whole host activity rather than popping the fragment.
            requireActivity().finish()
        }
    }
}
