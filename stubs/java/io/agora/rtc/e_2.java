/*
 * Stand-in for the Agora RTC SDK's value records (io.agora.rtc.e_2.*) that j_2's messages
 * f0_2, d0_2, g1_2 and i1_2 carry: just their int fields.
 */
package io.agora.rtc;

public class e_2 {

    public static class h_2 {
        public int a, b, c, d;
    }

    public static class i_2 {
        public int a, b, c, d, e, f, g, h, i, j, k, l, m, n, o;
    }

    public static class k_2 {
        public int a, b, c, d, e, f, g, h, i, j, k, l, m, n;
    }

    public static class l_2 {
        public int a, b, c, d, e, f, g, h, i, j, k, l, m;
    }
}
