/* Stand-in for the Agora RTC SDK's transcoding image (io.agora.rtc.video.a_2): its url and place. */
package io.agora.rtc.video;

public class a_2 {
    public String a = "";
    public int b, c, d, e;
}
