/*
 * Drives the app under Robolectric from the splash screen into the main screen. The tests check
 * what the bottom navigation does with and without a stored login, how a denied location
 * permission is asked for again, how the dictionary sync keeps its one row, and how a logout event
 * resets the screens. Most tests go through start, which plays the splash's two seconds and builds
 * the main screen from the intent the splash fired. After that, tab selects an item and reports
 * the page the pager ended on.
 */
package com.kh.main

import android.Manifest
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.home.ui.HomeFragment
import com.kh.login.ui.LoginActivity
import com.kh.service.FreeHouseDB
import com.kh.service.ServicePrefs
import com.kh.your.ui.YourFragment
import com.kh.your.ui.setting.YourSettingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.time.Duration

/** The app's start through the splash, and the main screen's tabs, dictionary and logout. */
@RunWith(RobolectricTestRunner::class)
class MainTest : AppTest() {

    /**
     * Runs before every test so the main screen finds both location permissions held;
     * aOnceDeniedLocationIsAskedForAgain takes them back with denyPermissions.
     */
    @Before
    fun grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** From the launcher: the splash, its 2 s, then the screen it opens. */
    private fun start(): MainActivity {
        // idleFor runs the main looper's work due within the next two seconds, so the splash's
        // timed step fires without waiting in real time.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the splash to close") { splash.isFinishing }
        // nextStartedActivity hands back, and removes, the intent the splash started; building
        // MainActivity from that same intent gives it whatever extras the splash put in.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Returns the pager page after the selection; when an item is refused, as without a login, the
     * page stays where it was, so 0 comes back.
     */
    private fun tab(main: MainActivity, item: Int): Int {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return main.findViewById<ViewPager2>(R.id.vp_navi_container).currentItem
    }

    /**
     * The first value of the DAO's flow is the row as stored now, or null while there is none.
     */
    private fun storedDict() = runBlocking { GlobalContext.get().get<FreeHouseDB>().getDictItemDao().getAll().first() }

    @Test
    fun startWithNoLoginReachesHomeAndTheOtherTabsOpenLogin() {
        val main = start()
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, so f0
        // is page 0's fragment once its view exists.
        waitFor("the home tab") { main.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("f0") is HomeFragment)
        for (item in listOf(R.id.action_work, R.id.action_msg, R.id.action_your)) {
            assertEquals(0, tab(main, item))
            started(main, LoginActivity::class.java.name)
        }
        click(main.findViewById(R.id.iv_nvai_create))
        started(main, LoginActivity::class.java.name)
        assertEquals(0, tab(main, R.id.action_home))
        // the location stand-in's one fix is kept
        waitFor("the location") { ServicePrefs.getLocalInfo() != null }
        assertEquals("深圳市", ServicePrefs.getLocalInfo()!!.city)
    }

    @Test
    fun startWithALoginReachesMainAndTheTabsSwitch() {
        login("13800138000")
        val main = start()
        // The pages are not in item order: your is 4, work 1, msg 3 and home 0, and no item here
        // lands on page 2.
        assertEquals(4, tab(main, R.id.action_your))
        waitFor("the your tab") { main.supportFragmentManager.findFragmentByTag("f4")?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("f4") is YourFragment)
        assertEquals(1, tab(main, R.id.action_work))
        assertEquals(3, tab(main, R.id.action_msg))
        assertEquals(0, tab(main, R.id.action_home))
    }

    @Test
    fun aOnceDeniedLocationIsAskedForAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val main = open(MainActivity::class.java)
        // The request that follows the rationale must name coarse and then fine location, in that
        // order.
        val request = shadowOf(askedAfterARationale(main, Manifest.permission.ACCESS_FINE_LOCATION)).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            request?.requestedPermissions?.toList())
    }

    @Test
    fun dictionarySyncInsertsThenUpdatesTheStoredRow() {
        start()
        waitFor("the dictionary stored") { storedDict() != null }
        val first = storedDict()!!
        assertEquals(listOf("preparation", "matching", "deal", "finish", "close"), first.publish_status.map { it.value })
        // The row loses its publish statuses, so the second start must write them again for the
        // wait below to end.
        GlobalContext.get().get<FreeHouseDB>().getDictItemDao().update(first.copy(publish_status = emptyList()))

        start()
        waitFor("the stored row updated") { storedDict()!!.publish_status.isNotEmpty() }
        // Equality with the first read shows the second sync left the row as it was before it was
        // emptied.
        assertEquals(first, storedDict())
    }

    @Test
    fun logoutReturnsHomeAndClosesTheOtherScreens() {
        login("13800138000")
        val main = start()
        assertEquals(4, tab(main, R.id.action_your))
        val settings = Robolectric.buildActivity(YourSettingActivity::class.java).setup().get()
        // The login and token go before the event, so the your tab afterwards is refused and the
        // pager stays on page 0.
        KvStore.remove("SP_KEY_USER_LOGIN")
        KvStore.remove("SP_KEY_TOKEN")
        // Idling after the post delivers the event: the settings screen finishes and the main
        // screen returns to page 0.
        EventBus.get().with("KEY_BUS_LOGOUT").postValue(1.0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        assertEquals(0, main.findViewById<ViewPager2>(R.id.vp_navi_container).currentItem)
        assertEquals(0, tab(main, R.id.action_your))
    }
}
