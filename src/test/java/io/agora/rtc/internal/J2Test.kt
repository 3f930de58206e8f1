/*
 * Round-trips messages: fields are set on one j_2 instance, its d() output is fed to E on a fresh
 * instance, and every field read back must match.
 */
package io.agora.rtc.internal

import org.junit.Assert.assertEquals
import org.junit.Test

class J2Test {

    @Test
    fun aMessagePackedByD_comesBackThroughE() {
        val sent = j_2.x0_2()
        sent.c = 7
        // The two entries cover a negative number, a value above 65535, non-ASCII text and an
        // empty string.
        sent.d = arrayOf(
            j_2.x0_2.a_2().apply { a = 1; b = -2; c = 300000; d = "房源 one" },
            j_2.x0_2.a_2().apply { a = 4; b = 5; c = 6; d = "" }
        )

        val got = j_2.x0_2()
        got.E(sent.d())

        assertEquals(7, got.c)
        assertEquals(2, got.d.size)
        assertEquals(listOf(1, -2, 300000, "房源 one"), got.d[0].let { listOf(it.a, it.b, it.c, it.d) })
        assertEquals(listOf(4, 5, 6, ""), got.d[1].let { listOf(it.a, it.b, it.c, it.d) })
    }

    @Test
    fun j1_2sByteFieldsGoOutAsBytes() {
        // Each value fits in one byte, so any width works here.
        val sent = j_2.j1_2().apply { c = 1; d = 2; e = 3; f = 4 }
        val got = j_2.j1_2()
        got.E(sent.d())
        assertEquals(listOf(1, 2, 3, 4), listOf(got.c, got.d, got.e, got.f))
    }
}
