/*
 * Hosts the main screen: a ViewPager2 of five tab fragments driven by a bottom navigation bar,
 * with swiping turned off so only the bar changes pages. On start it asks for the two location
 * permissions. Once both are granted, it starts a location helper that saves one fix to
 * ServicePrefs and then stops. It also fetches dictionary data through DictViewModel and hands
 * each non-null result back to collectDict. A logout event from EventBus asks ActivityStack to
 * finish the other activities and returns to the first tab, and tabs other than home switch only
 * while ServicePrefs holds a token.
 */
package com.kh.main

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cc.taylorzhang.singleclick.onSingleClick

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hyphenate.easeim.section.conversation.ConversationListFragment
import com.kh.bdmap.MapApp
import com.kh.bdmap.service.LocationHelper
import com.kh.common.base.ActivityStack
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.home.ui.HomeFragment
import com.kh.home.ui.WorkFragment
import com.kh.main.vm.DictViewModel
import com.kh.msg.ui.MsgFragment
import com.kh.service.ServicePrefs
import com.kh.service.entity.BdLocalInfo
import com.kh.service.entity.DictItemEntity
import com.kh.your.ui.YourFragment

import kotlinx.android.synthetic.main.activity_main.*

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity() {

    /**
     * Page indexes shared by the fragments map, the adapter and every setCurrentItem call; the
     * action_msg item opens TAB_CONVERSATION, index 3.
     */
    companion object {
        const val TAB_HOME = 0
        const val TAB_WORK = 1
        const val TAB_MSG = 2
        const val TAB_CONVERSATION = 3
        const val TAB_YOUR = 4
    }
    /**
     * Set only by startLocation after the permissions are granted; while it is null, the stop and
     * unregister calls through ?. do nothing.
     */
    private var mapService: LocationHelper? = null

    private val viewModel by viewModel<DictViewModel>()

    /**
     * Fragment instances are created once per activity object. The adapter looks them up by key,
     * so the keys must run from 0 to size minus 1 with no gaps.
     */
    private val fragments = mapOf<Int, Fragment>(
        TAB_HOME to HomeFragment(),
        TAB_WORK to WorkFragment(),
        TAB_MSG to MsgFragment(),
        TAB_CONVERSATION to ConversationListFragment(),
        TAB_YOUR to YourFragment()
    )

    private val locationListener: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            // Stops the helper on the first fix, so each start copies only one location into
            // BdLocalInfo and saves it.
            override fun onReceiveLocation(location: BDLocation) {
                mapService?.stop()
                val info = BdLocalInfo().apply {
                    lat = location.latitude
                    lng = location.longitude
                    province = location.province
                    city = location.city
                    cityCode = location.cityCode
                    district = location.district
                    town = location.town
                    street = location.street
                    addr = location.addrStr
                }
                ServicePrefs.saveLocalInfo(info)
            }
        }

    /**
     * Sets up the pager here only on a fresh start; after a restore, onRestoreInstanceState does
     * it instead, so the adapter and callbacks are not attached twice.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            initViewPager()
        }

        // The result arrives in onPermissionsGranted, and location starts only when both
        // permissions are granted.
        PermissionUtils.permission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .rationale(this::onPermissionRationale)
            .callback(this::onPermissionsGranted)
            .theme(this::applyPermissionTheme)
            .request()

        iv_nvai_create.onSingleClick(listener = ::onCreateClick)

        // Starts the fetch and then observes dictData; only a non-null result reaches collectDict.
        viewModel.fetchDict()
        viewModel.dictData.observe(this, object : IStateObserver<DictItemEntity>(null) {
            override fun onReload(v: View?) {

            }

            override fun onDataChange(data: DictItemEntity?) {
                data?.apply {
                    viewModel.collectDict(this)
                }
            }
        })

        // The logout event carries a Double, and onLogoutEvent ignores its value.
        EventBus.get().with("KEY_BUS_LOGOUT", Double::class.javaPrimitiveType)
            .observe(this) {
                onLogoutEvent(it)
            }
    }

    /**
     * Uses the same ActivityStack cleanup as onResume, then marks the first navigation child
     * selected and shows page 0, which is TAB_HOME.
     */
    private fun onLogoutEvent(it: Double) {
        ActivityStack.getInstance()?.finishOtherActivities(MainActivity::class.java)
        nav_view.getChildAt(0).isSelected = true
        vp_navi_container.currentItem = 0
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        initViewPager()
    }

    /**
     * Runs on every return to this screen, so the ActivityStack cleanup repeats each time it is
     * shown again.
     */
    override fun onResume() {
        super.onResume()
        ActivityStack.getInstance()?.finishOtherActivities(MainActivity::class.java)
    }

    override fun setStatusBar() {
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Attaches the adapter, keeps the bar's checked item in step with the page and shows TAB_HOME.
     * onPageSelected assumes that a menu item's position equals its page index.
     */
    private fun initViewPager() {
        vp_navi_container.adapter = FragmentAdapter(this@MainActivity, fragments)
        vp_navi_container.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                nav_view.menu.getItem(position).isChecked = true
            }
        })
        // disable swiping between tabs
        vp_navi_container.isUserInputEnabled = false

        // show the menu icons in their own colours
        nav_view.itemIconTintList = null
        nav_view.setOnNavigationItemSelectedListener(::onNavItemSelected)
        vp_navi_container.setCurrentItem(TAB_HOME)
    }


    private fun applyPermissionTheme(activity: Activity) {
        com.blankj.utilcode.util.ScreenUtils.setFullScreen(activity)
    }

    /**
     * Home always switches. Other items act only while ServicePrefs.getToken() is non-null;
     * otherwise nothing changes. Returning true in every case lets the bar mark the tapped item as
     * selected even when the page did not change.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home) {
            nav_view.setBackgroundResource(R.drawable.shape_bottom_nav)
            vp_navi_container.setCurrentItem(TAB_HOME, true)
        } else if (ServicePrefs.getToken() != null) {
            when (item.itemId) {
                R.id.action_work -> {
                    nav_view.setBackgroundResource(R.drawable.shape_bottom_nav_white)
                    vp_navi_container.setCurrentItem(TAB_WORK, true)
                }
                R.id.action_create -> {

                }
                R.id.action_msg -> {
                    nav_view.setBackgroundResource(R.drawable.shape_bottom_nav_white)
                    vp_navi_container.setCurrentItem(TAB_CONVERSATION, true)
                }
                R.id.action_your -> {
                    nav_view.setBackgroundResource(R.drawable.shape_bottom_nav_white)
                    vp_navi_container.setCurrentItem(TAB_YOUR, true)
                }
            }
        }
        return true
    }

    /**
     * If MapApp.getLocationService() returns null, nothing is registered and mapService stays
     * null.
     */
    private fun startLocation() {
        mapService = MapApp.getLocationService()?.apply {
            registerListener(locationListener)
            start()
        }
    }

    override fun onDestroy() {
        // The helper's client is shared: a destroyed screen's listener must not get the next fix.
        mapService?.unregisterListener(locationListener)
        super.onDestroy()
    }


    private fun onPermissionRationale(
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // Asks again, so a permission denied before can still be granted.
        shouldRequest.again(true)
    }

    /**
     * Only allGranted is checked: a partial or permanent denial leaves location unstarted.
     */
    private fun onPermissionsGranted(
        allGranted: Boolean,
        granted: List<String>,
        deniedForever: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            startLocation()
        }
    }

    /**
     * Opens the create screen only when a token is stored; otherwise the click does nothing.
     */
    private fun onCreateClick(v: View) {
        if (ServicePrefs.getToken() != null) {
            ARouter.getInstance().build("/create/CreateActivity").navigation()
        }
    }


    /**
     * Serves fragments from the map by position; the !! throws if a position has no entry.
     */
    inner class FragmentAdapter(
        fragmentActivity: FragmentActivity,
        private val fragments: Map<Int, Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun createFragment(position: Int): Fragment {
            return fragments[position]!!
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
