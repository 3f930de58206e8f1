/*
 * Hosts two FansFragment pages, of type "attention" and "fans", in a ViewPager2 linked to a
 * TabLayout, with the toolbar titled by the logged-in user's nickname. The tab titles start with a
 * count of 0. They are rewritten whenever a fragment posts its list total on the matching EventBus
 * key.
 */
package com.kh.your.ui.fans

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.common.base.TabPagerAdapter
import com.kh.common.support.EventBus
import com.kh.service.ServicePrefs
import com.kh.your.R

class FansMenuActivity : BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_fans_menu
    }

    override fun initData(bundle: Bundle?) {
        // ARGS_POSITION picks the first tab to show. It defaults to 0, the "attention" page.
        val position = intent.getIntExtra("ARGS_POSITION", 0)
        setToolbarTitle(ServicePrefs.getLoginResp()?.userInfo?.nickName)
        // The order of the titles must match the fragments list. Index 0 is "attention" and index
        // 1 is "fans", the same indices the EventBus observers below update.
        val titles = listOf("关注 0","粉丝 0")
        val fragments = listOf(
                FansFragment.newInstance("attention"),
                FansFragment.newInstance("fans"))
        val tabAdapter = TabPagerAdapter( this, titles ,fragments)
        findViewById<ViewPager2>(R.id.vp_fans_menu).adapter = tabAdapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tab_layout_fans_menu), findViewById<ViewPager2>(R.id.vp_fans_menu)) { tab, position1 -> tab.text = titles[position1] }.attach()
        // Only two pages exist, so a limit of 2 keeps the page that is off screen attached instead
        // of removing it.
        findViewById<ViewPager2>(R.id.vp_fans_menu).offscreenPageLimit = 2
        findViewById<ViewPager2>(R.id.vp_fans_menu).setCurrentItem(position)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The posted total replaces the text of tab 0. The observer is tied to this activity's
        // lifecycle.
        EventBus.get().with("BUS_FAN_ATTENTION",Int::class.java).observe(this,{
            findViewById<TabLayout>(R.id.tab_layout_fans_menu).getTabAt(0)?.text = "关注 $it"
        })
        EventBus.get().with("BUS_FAN_FANS",Int::class.java).observe(this,{
            findViewById<TabLayout>(R.id.tab_layout_fans_menu).getTabAt(1)?.text = "粉丝 $it"
        })
    }
}
