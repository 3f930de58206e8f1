/* Stand-in for the Agora RTC SDK's channel media info (io.agora.rtc.video.g_2): two names and an id. */
package io.agora.rtc.video;

public class g_2 {
    public String a, b;
    public int c;
}
