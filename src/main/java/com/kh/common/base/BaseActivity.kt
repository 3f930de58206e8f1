/*
 * Base activity that inflates the subclass layout into rootView, styles the status bar and wires
 * the shared toolbar's back button. It then runs initData and initViewObservable inside a
 * lifecycle coroutine. Subclasses supply the layout id and the data setup. The toolbar helpers
 * look up views by fixed ids and do nothing when a layout lacks them.
 */
package com.kh.common.base

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.kh.common.R
import com.kh.common.widget.LoadingDialog

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {

    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null

    private lateinit var mLoadingDialog: LoadingDialog

    lateinit var rootView: View

    /**
     * @param savedInstanceState 初始化数据
     */
    abstract fun initData(savedInstanceState: Bundle?)

    /**
     * @return 获取布局id
     */
    abstract fun getLayoutId(): Int

    override fun getResources(): Resources {
        // Scales resources so that the screen height equals 812 design units, which affects every
        // dimension the activity resolves.
        return AdaptScreenUtils.adaptHeight(super.getResources(), 812)
    }

    /**
     * 绑定LiveData
     */
    open fun initViewObservable() {

    }

    /**
     * 显示加载框
     */
    fun showLoading() {
        mLoadingDialog.show(this, false)
    }

    /**
     * 销毁加载框
     */
    fun dismissLoading() {
        mLoadingDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // rootView must be set here, before setStatusBar, which adds a top margin to it.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null, false)
        setContentView(rootView)
        /**
         * 初始化状态栏
         */
        setStatusBar()
        // Until this line runs, showLoading and dismissLoading fail because the lateinit field is
        // still unset.
        mLoadingDialog = LoadingDialog(this, false)
        initToolbarBack()
        // The block waits until the lifecycle reaches CREATED, so initData and then
        // initViewObservable run after the views and dialog above are set up.
        lifecycleScope.launchWhenCreated {
            initData(savedInstanceState)
            initViewObservable()
        }
    }

    private fun initToolbarBack() {
        ivBack = findViewById(R.id.iv_back)
        ivBack?.setOnClickListener {
            finish()
        }
    }

    protected fun setToolbarLine(lineVisibility: Boolean){
        val bottomLine = findViewById<View>(R.id.toolbar_line)
        bottomLine?.visibility = if(lineVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置状态栏
     */
    protected open fun setStatusBar() {
        // Light mode gives dark status bar icons to match the white bar color; the top margin
        // keeps the content below the status bar.
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true)
        BarUtils.addMarginTopEqualStatusBarHeight(rootView)
    }


    /**
     * 设置标题
     */
    protected fun setToolbarTitle(title: String?) {
        tvTitle = rootView.findViewById(R.id.tv_title)
        // A null or empty title shows as an empty string.
        tvTitle?.text = if (TextUtils.isEmpty(title)) "" else title

    }

    /**
     * 设置返回按钮
     */
    protected fun setToolbarBackIcon(backIcon: Int) {
        ivBack = rootView.findViewById(R.id.iv_back)
        // Sets the icon as the view background, not as its image source.
        ivBack?.setBackgroundResource(backIcon)
    }

    protected fun setToolbarColor(colorId: Int) {
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        // colorId is passed straight through as a color value, not resolved as a resource id.
        toolbar?.setBackgroundColor(colorId)
    }
}
