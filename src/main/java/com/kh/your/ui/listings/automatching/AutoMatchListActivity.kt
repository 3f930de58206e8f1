/*
 * Hosts the smart matching screen: it gets a fragment from the ARouter path
 * /home/RecommendFragment and passes all of this activity's intent extras to it. The fragment is
 * tagged "matching". If the fragment manager already holds a fragment with that tag, for example
 * after the activity is recreated, that fragment is shown and no second copy is added.
 */
package com.kh.your.ui.listings.automatching

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.kh.common.base.BaseActivity
import com.kh.your.R

/**
 * 智能匹配列表
 */
class AutoMatchListActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_auto_match_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        LogUtils.d(intent.extras)
        setToolbarTitle("智能匹配")
        val manager = supportFragmentManager
        val fragmentTransaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag("matching")
        if (fragment != null) {
            fragmentTransaction.show(fragment)
        } else {
            val f = ARouter.getInstance()
                .build("/home/RecommendFragment")
                .with(intent.extras)
                .navigation() as Fragment
            fragmentTransaction.add(R.id.frameLayout_auto_matching, f, "matching")
        }
        fragmentTransaction.commit()
    }
}
