/*
 * Checks that ServicePrefs reads back what is written to the key-value store: the login and token
 * under their keys, the saved location and the house id.
 */
package com.kh.service

import com.kh.common.utils.KvStore
import com.kh.service.entity.BdLocalInfo
import com.kh.service.entity.LoginResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import support.AppTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServicePrefsTest : AppTest() {

    /**
     * Only the id and the text built from it vary, so users made with different ids differ.
     */
    private fun user(id: String) = LoginResp.UserInfo(
        "", 0, "", "", 0, 0, "", "", 0, 0, 0, id, "", 0, "", "", "小王", "", "13800000000",
        "", "", "", "1", 0, "", "", "No.$id", ""
    )

    @Test
    fun loginTokenLocationAndHouseIdComeBack() {
        // Removing both keys first keeps any earlier login from deciding the null checks.
        KvStore.remove("SP_KEY_USER_LOGIN")
        KvStore.remove("SP_KEY_TOKEN")
        assertNull(ServicePrefs.getLoginResp())
        assertNull(ServicePrefs.getToken())

        // what the login screens store
        val login = LoginResp(1, "open-1", "token-1", user("u1"))
        // ServicePrefs reads these two keys, so storing under them is enough for it to return the
        // login and the token.
        KvStore.put("SP_KEY_USER_LOGIN", login)
        KvStore.put("SP_KEY_TOKEN", login.token)
        assertEquals(login, ServicePrefs.getLoginResp())
        assertEquals("token-1", ServicePrefs.getToken())

        val place = BdLocalInfo(22.5, 114.1, "广东省", "深圳市", "340", "福田区", "", "深南大道", "深南大道1号")
        ServicePrefs.saveLocalInfo(place)
        assertEquals(place, ServicePrefs.getLocalInfo())

        ServicePrefs.saveHouseId("h-9")
        assertEquals("h-9", ServicePrefs.getHouseId())
        ServicePrefs.clearHouseId()
        // Clearing leaves an empty string, not null.
        assertEquals("", ServicePrefs.getHouseId())

        // logout removes both
        KvStore.remove("SP_KEY_USER_LOGIN")
        KvStore.remove("SP_KEY_TOKEN")
        assertNull(ServicePrefs.getLoginResp())
        assertNull(ServicePrefs.getToken())
    }
}
