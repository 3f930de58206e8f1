/*
 * Defines message types that turn Java fields into byte arrays and back, using reader and writer
 * calls inherited from the base class io.agora.rtc.internal.h_2. In each nested class, E(rawData)
 * first passes the bytes to super.E and then pulls fields in a fixed order: j() for ints, m() for
 * short-width values, f() for booleans, g() for values later written as single bytes, and p() or
 * o() for strings. d() hands fields to v, z, q, r, s or B and then returns super.d(). Where a
 * class writes both directions, d() emits fields in the same order E reads them, so encode and
 * decode stay in step. Some types only decode and some only encode. The shared static a is ORed
 * into the constants of the encode-only types when each of those nested classes is initialized.
 */
package io.agora.rtc.internal;

import android.text.TextUtils;

import io.agora.rtc.live.LiveInjectStreamConfig;
import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.Map;

public class j_2 {

    /**
     * Read only by the static initializers of k0, i0, h0_2, l0, j0_2 and m0. Each copies a's value
     * when that nested class is first initialized, so a later change to a does not reach constants
     * that already exist. Because a is a short, it is sign-extended when ORed into an int: a = -1
     * gives -1 for every constant, not a value with 0x60000 set.
     */
    public static short a = 0;

    /**
     * Encode-only message carrying one int. E is empty and skips super.E, so incoming bytes are
     * ignored. d() hands c to v before returning super.d().
     */
    public static class k0 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this is 0x60000. A non-negative a only adds bits below bit 16, so it cannot
         * disturb the 0x60000 bits. The field shares the name d with the method d(), which Java
         * allows because fields and methods live in separate namespaces.
         */
        public static final int d = j_2.a | 0x60000;

        int c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Encode-only message carrying one string. d() calls c.getBytes(), which uses the platform
     * default charset and throws NullPointerException if c was never set.
     */
    public static class i0 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this evaluates to 0x20000.
         */
        public static final int d = j_2.a | 0x20000;

        String c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            return super.d();
        }
    }

    /**
     * Same shape as i0: one string, an empty E and d() writing the bytes of c. It differs only in
     * its constant.
     */
    public static class h0_2 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this is 0x3f60000, which is wider than the single-digit upper values used by
         * the sibling types.
         */
        public static final int d = j_2.a | 0x3f60000;

        String c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            return super.d();
        }
    }

    /**
     * Encode-only int message like k0; d() writes c and nothing else.
     */
    public static class l0 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this evaluates to 0x40000.
         */
        public static final int d = j_2.a | 0x40000;

        int c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Encode-only int message like k0 and l0, told apart only by its constant.
     */
    public static class j0_2 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this evaluates to 0x30000.
         */
        public static final int d = j_2.a | 0x30000;

        int c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Decode-only: E reads one int into c after super.E. d() adds nothing, so c is never written
     * back out.
     */
    public static class s0_2 extends io.agora.rtc.internal.h_2 {
        int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only pair of ints read in the order c then d. d() returns only what super.d() builds.
     */
    public static class k_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Round-trip pair of ints. d() writes c then d, matching the order E reads them, so output
     * from d() can be read back by E.
     */
    public static class u_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            return super.d();
        }
    }

    /**
     * Decode-only single int, read after super.E has taken the raw bytes.
     */
    public static class n0_2 extends io.agora.rtc.internal.h_2 {
        int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only pair of ints with the same layout as k_2. Nothing is re-encoded.
     */
    public static class u0_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only pair of ints, c then d; d() contributes no fields.
     */
    public static class t0 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Round-trip single int: E reads c with j() and d() writes it back with v().
     */
    public static class q_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Round-trip single int with the same layout as q_2.
     */
    public static class r_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Round-trip single int with the same layout as q_2 and r_2.
     */
    public static class t_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Decode-only single public int; d() does not write c.
     */
    public static class x_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only single public int, the same layout as x_2.
     */
    public static class d_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only single public int, the same layout as x_2 and d_2.
     */
    public static class z_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only single int kept package-private.
     */
    public static class g0_2 extends io.agora.rtc.internal.h_2 {
        int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only pair of ints; the second value is read into d.
     */
    public static class z0_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only pair of ints with the same layout as z0_2.
     */
    public static class a1_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only int followed by a boolean read with f(). The order matters: reading f() first
     * would shift every later byte.
     */
    public static class c extends io.agora.rtc.internal.h_2 {
        int c;
        boolean d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = f();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only record of 23 numbers: seven ints from j(), nine values from m() stored in int
     * fields, then seven more ints from j(). Fields are package-private and d() re-encodes none of
     * them.
     */
    public static class w0_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;
        int e;
        int f;
        int g;
        int h;
        int i;
        int j;
        int k;
        int l;
        int m;
        int n;
        int o;
        int p;
        int q;
        int r;
        int s;
        int t;
        int u;
        int v;
        int w;
        int x;
        int y;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
            // h comes before g in the wire order
            this.h = j();
            this.g = j();
            this.i = j();
            // From j through r the values come from m() and are widened into int fields. Widening
            // keeps the sign, so a negative short-width value such as -1 stays -1 rather than
            // becoming 65535.
            this.j = m();
            this.k = m();
            this.l = m();
            this.m = m();
            this.n = m();
            this.o = m();
            this.p = m();
            this.q = m();
            this.r = m();
            // Back to full ints for the last seven fields, s through y.
            this.s = j();
            this.t = j();
            this.u = j();
            this.v = j();
            this.w = j();
            this.x = j();
            this.y = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: an int followed by two strings, each read with p().
     */
    public static class f_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public String d;
        public String e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = p();
            this.e = p();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: a string, two ints, then a boolean, in that order.
     */
    public static class q0_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;
        public int e;
        public boolean f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
            this.f = f();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only single int.
     */
    public static class o_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only triple of ints, read c, d, e.
     */
    public static class v0_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;
        int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Round-trip int, boolean, int. d() writes c with v, d with q and e with v, mirroring the j,
     * f, j reads in E.
     */
    public static class v1_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public boolean d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = f();
            this.e = j();
        }

        @Override
        public byte[] d() {
            v(c);
            q(d);
            v(e);
            return super.d();
        }
    }

    /**
     * Decode-only: a string read with p() followed by one int.
     */
    public static class l1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only string plus int, the same layout as l1_2.
     */
    public static class p1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: a string followed by two ints.
     */
    public static class k1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only with the same int, boolean, int layout as v1_2, but d() does not write the
     * fields back.
     */
    public static class y_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public boolean d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = f();
            this.e = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only block of five ints, c through g.
     */
    public static class o1_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;
        int e;
        int f;
        int g;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
            this.g = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: two ints, then a byte array read with h(), which comes last, after the ints.
     */
    public static class n1_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;
        byte[] e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = h();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only int followed by a boolean, the same layout as c.
     */
    public static class b1_2 extends io.agora.rtc.internal.h_2 {
        int c;
        boolean d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = f();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: a boolean first, then two ints, then two short fields filled from m().
     */
    public static class y0 extends io.agora.rtc.internal.h_2 {
        public boolean c;
        public int d;
        public int e;
        public short f;
        public short g;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = f();
            this.d = j();
            this.e = j();
            this.f = m();
            this.g = m();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: two ints followed by two shorts.
     */
    public static class o0_2 extends io.agora.rtc.internal.h_2 {
        int c;
        int d;
        short e;
        short f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = m();
            this.f = m();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decodes two ints, then a counted list of four-int a_2 records, then a counted list of plain
     * ints. Each count is read with m() just before its elements, so the second count sits after
     * all of the first list's records.
     */
    public static class p_2 extends io.agora.rtc.internal.h_2 {
        /**
         * One decoded record: four ints read in field order a, b, c, d.
         */
        public static class a_2 {
            public int a;
            public int b;
            public int c;
            public int d;
        }

        public int c;
        public int d;
        public int g;
        /**
         * Stays null unless E reads a positive record count.
         */
        a_2[] e = null;
        int[] f = null;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            // Stored as a short, so one list holds at most 32767 entries.
            short count_a = m();
            // A count of zero or less leaves e null rather than an empty array. The loop below
            // then runs no times, so readers of e must handle null.
            if (count_a > 0) {
                this.e = new a_2[count_a];
            }
            for (int i = 0; i < count_a; ++i) {
                this.e[i] = new a_2();
                this.e[i].a = j();
                this.e[i].b = j();
                this.e[i].c = j();
                this.e[i].d = j();
            }
            // Same rule as the first list: a count of zero or less leaves f null.
            short count_b = m();
            if (count_b > 0) {
                this.f = new int[count_b];
            }
            for (int i = 0; i < count_b; ++i) {
                this.f[i] = j();
            }
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Encode-only: three strings then an int. All three strings must be non-null because d() calls
     * getBytes() on each. Unlike the other encode-only types, its constant is named g.
     */
    public static class m0 extends io.agora.rtc.internal.h_2 {
        /**
         * With a at 0 this evaluates to 0x50000.
         */
        public static final int g = j_2.a | 0x50000;

        String c;
        String d;
        String e;
        int f;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            s(d.getBytes());
            s(e.getBytes());
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip string plus three ints. d() writes the string through s(getBytes()) and then the
     * ints, in the order E reads them.
     */
    public static class f1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            s(this.c.getBytes());
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip single string. A null c throws when d() calls getBytes().
     */
    public static class d1_2 extends io.agora.rtc.internal.h_2 {
        public String c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
        }

        @Override
        public byte[] d() {
            s(this.c.getBytes());
            return super.d();
        }
    }

    /**
     * Round-trip single int.
     */
    public static class c1_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Round-trip string followed by two ints.
     */
    public static class m1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            v(d);
            v(e);
            return super.d();
        }
    }

    /**
     * Round-trip triple of ints, written c, d, e in the same order they are read.
     */
    public static class s_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            return super.d();
        }
    }

    /**
     * Round-trip block of four ints. i_2, w_2, y1_2, v_2 and the nested h_2 share this exact
     * layout.
     */
    public static class h1_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip block of four ints, the same layout as h1_2.
     */
    public static class i_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip block of four ints, the same layout as h1_2.
     */
    public static class w_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip block of four ints, the same layout as h1_2.
     */
    public static class y1_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Round-trip block of four ints, the same layout as h1_2.
     */
    public static class v_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Inside j_2 the simple name h_2 now means this nested class, not the package-level base. That
     * is why every extends clause in the file spells out io.agora.rtc.internal.h_2 in full.
     */
    public static class h_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;
        public int e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }

    /**
     * Decode-only single boolean read with f().
     */
    public static class c0_2 extends io.agora.rtc.internal.h_2 {
        boolean c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = f();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Package-private, decode-only single int.
     */
    static class g_2 extends io.agora.rtc.internal.h_2 {
        int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Round-trip block of four shorts, read with m() and written with z().
     */
    public static class x1_2 extends io.agora.rtc.internal.h_2 {
        short c;
        short d;
        short e;
        short f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = m();
            this.d = m();
            this.e = m();
            this.f = m();
        }

        /**
         * Writes the four shorts into whichever packer is passed, not necessarily this one. d()
         * passes this, so the values land in its own output ahead of super.d().
         */
        public void F(io.agora.rtc.internal.h_2 packer) {
            packer.z(this.c);
            packer.z(this.d);
            packer.z(this.e);
            packer.z(this.f);
        }

        @Override
        public byte[] d() {
            F(this);
            return super.d();
        }
    }

    /**
     * Round-trip single int.
     */
    public static class m_2 extends io.agora.rtc.internal.h_2 {
        public int c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            c = j();
        }

        @Override
        public byte[] d() {
            v(c);
            return super.d();
        }
    }

    /**
     * Round-trip pair of ints.
     */
    public static class l_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            return super.d();
        }
    }

    /**
     * Round-trip pair of ints, the same layout as l_2.
     */
    public static class p0_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            return super.d();
        }
    }

    /**
     * Round-trip pair of ints, the same layout as l_2 and p0_2.
     */
    public static class n_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = j();
        }

        @Override
        public byte[] d() {
            v(c);
            v(d);
            return super.d();
        }
    }

    /**
     * Decode-only single boolean, the same layout as c0_2.
     */
    public static class e0_2 extends io.agora.rtc.internal.h_2 {
        boolean c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = f();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Encode-only aggregate. F writes four strings c through f, then seven ints g through m, then
     * strings n and o, then list p. Because n and o are declared before g but written after m,
     * declaration order does not match wire order.
     */
    public static class b_2 extends io.agora.rtc.internal.h_2 {
        /**
         * All six strings start empty. c through f are passed to getBytes() without a null check,
         * so assigning null to any of them makes F throw.
         */
        String c = "";
        String d = "";
        String e = "";
        String f = "";
        String n = "";
        String o = "";
        int g;
        int h;
        int i;
        int j;
        int k;
        int l;
        int m;
        /**
         * Null by default; F substitutes an empty list so the list slot is always present in the
         * output.
         */
        ArrayList<String> p = null;

        /**
         * Writes into the given packer instead of this, which lets a_2 place a b_2's fields inside
         * its own message.
         */
        public void F(io.agora.rtc.internal.h_2 packer) {
            packer.s(this.c.getBytes());
            packer.s(this.d.getBytes());
            packer.s(this.e.getBytes());
            packer.s(this.f.getBytes());
            packer.v(this.g);
            packer.v(this.h);
            packer.v(this.i);
            packer.v(this.j);
            packer.v(this.k);
            packer.v(this.l);
            packer.v(this.m);
            // A null n or o is written as empty bytes, so the output always carries both string
            // slots.
            if (this.n != null) {
                packer.s(this.n.getBytes());
            } else {
                packer.s("".getBytes());
            }
            if (this.o != null) {
                packer.s(this.o.getBytes());
            } else {
                packer.s("".getBytes());
            }
            // A null p is written as an empty list rather than being skipped. This keeps the list
            // slot present for the reader.
            if (this.p != null) {
                packer.C(this.p);
            } else {
                packer.C(new ArrayList<>());
            }
        }

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            F(this);
            return super.d();
        }
    }

    /**
     * Encode-only wrapper around a b_2. d() has that b_2 write its fields into this a_2, so they
     * become a_2's own payload.
     */
    public static class a_2 extends io.agora.rtc.internal.h_2 {
        b_2 c;

        @Override
        public void E(byte[] rawData) {
        }

        @Override
        public byte[] d() {
            // With c null, nothing is written before super.d(), and the result holds none of the
            // b_2 fields.
            if (this.c != null) {
                this.c.F(this);
            }
            return super.d();
        }
    }

    /**
     * Round-trip of fifteen fields held in an external object: eleven ints, one value read with
     * g(), one with m(), one int, then another g() value. The order in d() mirrors E exactly.
     */
    public static class f0_2 extends io.agora.rtc.internal.h_2 {
        /**
         * Created eagerly, so E and d() can assign and read its fields without a null check.
         */
        public io.agora.rtc.e_2.i_2 c = new io.agora.rtc.e_2.i_2();

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c.a = j();
            this.c.b = j();
            this.c.c = j();
            this.c.d = j();
            this.c.e = j();
            this.c.f = j();
            this.c.g = j();
            this.c.h = j();
            this.c.i = j();
            this.c.j = j();
            this.c.k = j();
            this.c.l = g();
            this.c.m = m();
            this.c.n = j();
            this.c.o = g();
        }

        @Override
        public byte[] d() {
            v(this.c.a);
            v(this.c.b);
            v(this.c.c);
            v(this.c.d);
            v(this.c.e);
            v(this.c.f);
            v(this.c.g);
            v(this.c.h);
            v(this.c.i);
            v(this.c.j);
            v(this.c.k);
            // The cast keeps only the low 8 bits: l = 300 is written as 44 (300 - 256), and l =
            // 200 is written as byte -56.
            r((byte) this.c.l);
            // The cast keeps only the low 16 bits: m = 70000 is written as 4464 (70000 - 65536).
            z((short) this.c.m);
            v(this.c.n);
            // o is truncated to 8 bits the same way as l.
            r((byte) this.c.o);
            return super.d();
        }
    }

    /**
     * Round-trip: a short, two three-int a_2 groups, then a trailing int. Field d is declared
     * after e and f but is read and written last, so wire order follows E and d(), not the
     * declarations.
     */
    public static class r0_2 extends io.agora.rtc.internal.h_2 {
        public static class a_2 {
            public int a;
            public int b;
            public int c;
        }

        short c;
        a_2 e;
        a_2 f;
        int d;

        /**
         * Allocates fresh a_2 objects on every call, so values from an earlier decode are
         * replaced, not merged.
         */
        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = m();
            this.e = new a_2();
            this.f = new a_2();
            this.e.a = j();
            this.e.b = j();
            this.e.c = j();
            this.f.a = j();
            this.f.b = j();
            this.f.c = j();
            this.d = j();
        }

        /**
         * d() dereferences e and f, which stay null until E runs or a caller assigns them.
         */
        @Override
        public byte[] d() {
            z(this.c);
            v(e.a);
            v(e.b);
            v(e.c);
            v(f.a);
            v(f.b);
            v(f.c);
            v(d);
            return super.d();
        }
    }

    /**
     * Round-trip of three ints and one short-width value held in an external object.
     */
    public static class d0_2 extends io.agora.rtc.internal.h_2 {
        public io.agora.rtc.e_2.h_2 c = new io.agora.rtc.e_2.h_2();

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c.a = j();
            this.c.b = j();
            this.c.c = j();
            this.c.d = m();
        }

        @Override
        public byte[] d() {
            v(this.c.a);
            v(this.c.b);
            v(this.c.c);
            // The cast keeps the low 16 bits of c.d, matching the m() read in E.
            z((short) this.c.d);
            return super.d();
        }
    }

    /**
     * Round-trip of fourteen ints, a through n, held in an external object and written in the
     * order they are read.
     */
    public static class g1_2 extends io.agora.rtc.internal.h_2 {
        public io.agora.rtc.e_2.k_2 c = new io.agora.rtc.e_2.k_2();

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c.a = j();
            this.c.b = j();
            this.c.c = j();
            this.c.d = j();
            this.c.e = j();
            this.c.f = j();
            this.c.g = j();
            this.c.h = j();
            this.c.i = j();
            this.c.j = j();
            this.c.k = j();
            this.c.l = j();
            this.c.m = j();
            this.c.n = j();
        }

        @Override
        public byte[] d() {
            v(this.c.a);
            v(this.c.b);
            v(this.c.c);
            v(this.c.d);
            v(this.c.e);
            v(this.c.f);
            v(this.c.g);
            v(this.c.h);
            v(this.c.i);
            v(this.c.j);
            v(this.c.k);
            v(this.c.l);
            v(this.c.m);
            v(this.c.n);
            return super.d();
        }
    }

    /**
     * Round-trip of thirteen ints, a through m, held in an external object.
     */
    public static class i1_2 extends io.agora.rtc.internal.h_2 {
        public io.agora.rtc.e_2.l_2 c = new io.agora.rtc.e_2.l_2();

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c.a = j();
            this.c.b = j();
            this.c.c = j();
            this.c.d = j();
            this.c.e = j();
            this.c.f = j();
            this.c.g = j();
            this.c.h = j();
            this.c.i = j();
            this.c.j = j();
            this.c.k = j();
            this.c.l = j();
            this.c.m = j();
        }

        @Override
        public byte[] d() {
            v(this.c.a);
            v(this.c.b);
            v(this.c.c);
            v(this.c.d);
            v(this.c.e);
            v(this.c.f);
            v(this.c.g);
            v(this.c.h);
            v(this.c.i);
            v(this.c.j);
            v(this.c.k);
            v(this.c.l);
            v(this.c.m);
            return super.d();
        }
    }

    /**
     * Decode-only: a string read with o() rather than p(), then a boolean, then an int. There is
     * no d() override, so encoding uses the base class as is.
     */
    public static class t1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public boolean d;
        public int e;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = o();
            this.d = f();
            this.e = j();
        }
    }

    /**
     * Encodes a LiveTranscoding into this message through G. The layout is two fixed shorts,
     * numeric settings, two image blocks, audio settings, a masked colour-like int, two strings, a
     * counted list of user blocks, and a counted map of string-to-boolean entries.
     */
    public static class b0_2 extends io.agora.rtc.internal.h_2 {
        /**
         * c and d are written first as two shorts, so every message starts with 0 and then 23.
         */
        private static final short c = 0;
        private static final short d = 23;

        private void F(io.agora.rtc.internal.h_2 packer, LiveTranscoding liveTranscoding) {
            packer.z(c);
            packer.z(d);
            packer.v(liveTranscoding.a);
            packer.v(liveTranscoding.b);
            packer.v(liveTranscoding.f);
            packer.v(liveTranscoding.d);
            packer.v(LiveTranscoding.VideoCodecProfileType.getValue(liveTranscoding.m));
            packer.v(LiveTranscoding.VideoCodecType.getValue(liveTranscoding.n));
            packer.v(liveTranscoding.c);
            // Writes a new default object back into the caller's LiveTranscoding when g or h is
            // null. The change persists after G returns.
            if (liveTranscoding.g == null) {
                liveTranscoding.g = new io.agora.rtc.video.a_2();
            }
            H(packer, liveTranscoding.g);
            if (liveTranscoding.h == null) {
                liveTranscoding.h = new io.agora.rtc.video.a_2();
            }
            H(packer, liveTranscoding.h);
            packer.q(liveTranscoding.e);
            packer.v(LiveTranscoding.AudioSampleRateType.getValue(liveTranscoding.i));
            packer.v(liveTranscoding.j);
            packer.v(liveTranscoding.k);
            packer.v(LiveTranscoding.AudioCodecProfileType.getValue(liveTranscoding.l));
            // Keeps only the low 24 bits: p = 0xFF123456 is written as 0x00123456, and a negative
            // p becomes non-negative.
            packer.v(0x00FFFFFF & liveTranscoding.p);
            // TextUtils.isEmpty is true for both null and "". Either case is stored back into the
            // caller's object as "" before B writes it.
            if (TextUtils.isEmpty(liveTranscoding.q)) {
                liveTranscoding.q = "";
            }
            packer.B(liveTranscoding.q);
            if (TextUtils.isEmpty(liveTranscoding.r)) {
                liveTranscoding.r = "";
            }
            packer.B(liveTranscoding.r);

            // The count comes from liveTranscoding.g() cast to short. When the list is null or
            // empty, a 0 count is still written, so a reader always finds a count before the map
            // section.
            if (liveTranscoding.h() != null && liveTranscoding.h().size() > 0) {
                packer.z((short) liveTranscoding.g());
                for (LiveTranscoding.a_2 user : liveTranscoding.h()) {
                    I(packer, user);
                }
            } else {
                packer.z((short) 0);
            }

            // b() must return a non-null map. A null Boolean value throws NullPointerException
            // when it is unboxed for q. Entries are written in the map's own iteration order.
            packer.z((short) liveTranscoding.b().size());
            for (Map.Entry<String, Boolean> keys : liveTranscoding.b().entrySet()) {
                packer.B(keys.getKey());
                packer.q(keys.getValue());
            }
        }

        /**
         * One user block: six ints a through f, then g through u, then int h.
         */
        private void I(io.agora.rtc.internal.h_2 packer, LiveTranscoding.a_2 user) {
            packer.v(user.a);
            packer.v(user.b);
            packer.v(user.c);
            packer.v(user.d);
            packer.v(user.e);
            packer.v(user.f);
            packer.u(user.g);
            packer.v(user.h);
        }

        /**
         * One image block: the string a through B, followed by four ints b through e.
         */
        private void H(io.agora.rtc.internal.h_2 packer, io.agora.rtc.video.a_2 image) {
            packer.B(image.a);
            packer.v(image.b);
            packer.v(image.c);
            packer.v(image.d);
            packer.v(image.e);
        }

        /**
         * Fills this message from live and returns super.d(). live may be modified on the way, as
         * described in F.
         */
        public byte[] G(LiveTranscoding live) {
            F(this, live);
            return super.d();
        }
    }

    /**
     * Encodes a LiveInjectStreamConfig through G. The layout is the shorts 0 and 25, followed by
     * eight ints, with f converted through AudioSampleRateType.getValue before it is written.
     */
    public static class a0_2 extends io.agora.rtc.internal.h_2 {
        private static final short c = 0;
        private static final short d = 25;

        private void F(io.agora.rtc.internal.h_2 packer, LiveInjectStreamConfig liveInjectStreamConfig) {
            packer.z(c);
            packer.z(d);
            packer.v(liveInjectStreamConfig.a);
            packer.v(liveInjectStreamConfig.b);
            packer.v(liveInjectStreamConfig.c);
            packer.v(liveInjectStreamConfig.d);
            packer.v(liveInjectStreamConfig.e);
            packer.v(LiveInjectStreamConfig.AudioSampleRateType.getValue(liveInjectStreamConfig.f));
            packer.v(liveInjectStreamConfig.g);
            packer.v(liveInjectStreamConfig.h);
        }

        /**
         * Writes the config into this message, then returns super.d().
         */
        public byte[] G(LiveInjectStreamConfig liveInjectStreamConfig) {
            F(this, liveInjectStreamConfig);
            return super.d();
        }
    }

    /**
     * Encodes a channel media options object through G: one info block from b(), then a short
     * count and one info block per entry of a().
     */
    public static class j_3 extends io.agora.rtc.internal.h_2 {

        private void F(io.agora.rtc.internal.h_2 packer, io.agora.rtc.video.h_2 channelMediaOptions) {
            H(packer, channelMediaOptions.b());
            // b()'s info goes first, then the entry count as a short, then one info per key. Count
            // and entries both come from a(), so they agree. A value that is not a g_2 throws
            // ClassCastException.
            packer.z((short) channelMediaOptions.a().size());
            for (String uid : channelMediaOptions.a().keySet()) {
                H(packer, channelMediaOptions.a().get(uid));
            }
        }

        /**
         * One info block: two strings written with B, then an int.
         */
        private void H(io.agora.rtc.internal.h_2 packer, io.agora.rtc.video.g_2 channelMediaInfo) {
            packer.B(channelMediaInfo.a);
            packer.B(channelMediaInfo.b);
            packer.v(channelMediaInfo.c);
        }

        /**
         * Fills this message from channelMediaOptions and returns super.d().
         */
        public byte[] G(io.agora.rtc.video.h_2 channelMediaOptions) {
            F(this, channelMediaOptions);
            return super.d();
        }
    }

    /**
     * Round-trip: an int followed by a short count of a_2 records, each holding three ints and a
     * string.
     */
    public static class x0_2 extends io.agora.rtc.internal.h_2 {
        /**
         * One record: ints a, b, c, then string d, in wire order.
         */
        public static class a_2 {
            public int a;
            public int b;
            public int c;
            public String d;
        }

        int c;
        a_2[] d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            short count = m();
            // A count of zero or less leaves d null, and no records are read.
            if (count > 0) {
                this.d = new a_2[count];
                for (int i = 0; i < count; ++i) {
                    this.d[i] = new a_2();
                    this.d[i].a = j();
                    this.d[i].b = j();
                    this.d[i].c = j();
                    this.d[i].d = p();
                }
            }
        }

        @Override
        public byte[] d() {
            v(c);
            // The array length is cast to short: 40000 records would be written as a count of
            // -25536.
            int count = this.d.length;
            z((short)count);
            for (int i = 0; i < count; ++i) {
                v(this.d[i].a);
                v(this.d[i].b);
                v(this.d[i].c);
                B(this.d[i].d);
            }
            return super.d();
        }
    }

    /**
     * Round-trip: a string followed by four ints. r1_2 shares this layout.
     */
    public static class s1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d, e, f, g;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
            this.f = j();
            this.g = j();
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            v(d);
            v(e);
            v(f);
            v(g);
            return super.d();
        }
    }

    /**
     * Round-trip string plus four ints, the same layout as s1_2.
     */
    public static class r1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d, e, f, g;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
            this.f = j();
            this.g = j();
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            v(d);
            v(e);
            v(f);
            v(g);
            return super.d();
        }
    }

    /**
     * Round-trip: a string followed by three ints.
     */
    public static class e1_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public int d, e, f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = j();
            this.e = j();
            this.f = j();
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            v(d);
            v(e);
            v(f);
            return super.d();
        }
    }


    /**
     * Round-trip: an int first, then a string. This is the reverse of l1_2's order, so the two are
     * not interchangeable.
     */
    public static class u1_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public String d;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = p();
        }

        @Override
        public byte[] d() {
            v(c);
            s(d.getBytes());
            return super.d();
        }
    }

    /**
     * Round-trip: an int, two values read with g() and written as single bytes, then an int.
     */
    public static class j1_2 extends io.agora.rtc.internal.h_2 {
        public int c;
        public int d, e;
        public int f;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = j();
            this.d = g();
            this.e = g();
            this.f = j();
        }

        @Override
        public byte[] d() {
            v(c);
            // The byte casts keep the low 8 bits of d and e: d = 300 goes out as 44.
            r((byte) d);
            r((byte) e);
            v(f);
            return super.d();
        }
    }

    /**
     * Decode-only single string read with p().
     */
    public static class q1_2 extends io.agora.rtc.internal.h_2 {
        public String c;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Decode-only: a boolean, an int, then three values read with m() into int fields.
     */
    public static class w1_2 extends io.agora.rtc.internal.h_2 {
        public boolean c;
        public int d;
        public int e;
        public int f;
        public int g;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = f();
            this.d = j();
            this.e = m();
            this.f = m();
            this.g = m();
        }

        @Override
        public byte[] d() {
            return super.d();
        }
    }

    /**
     * Round-trip block of seven strings, c through i. d() calls getBytes() on each, so all seven
     * must be non-null, as they are after E has filled them.
     */
    public static class e_2 extends io.agora.rtc.internal.h_2 {
        public String c;
        public String d;
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;

        @Override
        public void E(byte[] rawData) {
            super.E(rawData);
            this.c = p();
            this.d = p();
            this.e = p();
            this.f = p();
            this.g = p();
            this.h = p();
            this.i = p();
        }

        @Override
        public byte[] d() {
            s(c.getBytes());
            s(d.getBytes());
            s(e.getBytes());
            s(f.getBytes());
            s(g.getBytes());
            s(h.getBytes());
            s(i.getBytes());
            return super.d();
        }
    }
}
