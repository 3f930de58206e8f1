/*
 * Stand-in for the Agora RTC SDK's message packer (io.agora.rtc.internal.h_2), the base of the
 * message types in j_2: a message pushes its fields in order and d() gives the packed bytes; E()
 * starts reading packed bytes and the pops give the fields back in the order they were pushed.
 * Little-endian; a boolean is one byte, a byte array a 16-bit length and its bytes, a string the
 * same with its UTF-8 bytes, a string list a 16-bit count and its strings.
 */
package io.agora.rtc.internal;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class h_2 {

    private ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
    private ByteBuffer in;

    private ByteBuffer room(int size) {
        if (out.remaining() < size) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + size))
                    .order(ByteOrder.LITTLE_ENDIAN);
            out.flip();
            out = bigger.put(out);
        }
        return out;
    }

    public void q(boolean value) {
        r((byte) (value ? 1 : 0));
    }

    public void r(byte value) {
        room(1).put(value);
    }

    public void s(byte[] value) {
        z((short) value.length);
        room(value.length).put(value);
    }

    public void u(double value) {
        room(8).putDouble(value);
    }

    public void v(int value) {
        room(4).putInt(value);
    }

    public void z(short value) {
        room(2).putShort(value);
    }

    public void B(String value) {
        s(value.getBytes(StandardCharsets.UTF_8));
    }

    public void C(List<String> values) {
        z((short) values.size());
        for (String value : values) {
            B(value);
        }
    }

    /** The message packed so far; the packer is then empty for the next one. */
    public byte[] d() {
        byte[] packed = Arrays.copyOf(out.array(), out.position());
        out.clear();
        return packed;
    }

    /** Starts reading a packed message. */
    public void E(byte[] rawData) {
        in = ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN);
    }

    public boolean f() {
        return in.get() != 0;
    }

    public byte g() {
        return in.get();
    }

    public byte[] h() {
        byte[] value = new byte[in.getShort() & 0xFFFF];
        in.get(value);
        return value;
    }

    public int j() {
        return in.getInt();
    }

    public short m() {
        return in.getShort();
    }

    /** A string, as p() reads it. */
    public String o() {
        return p();
    }

    public String p() {
        return new String(h(), StandardCharsets.UTF_8);
    }
}
