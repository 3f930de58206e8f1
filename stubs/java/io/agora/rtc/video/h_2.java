/*
 * Stand-in for the Agora RTC SDK's channel media options (io.agora.rtc.video.h_2): a source
 * channel info and the destination infos by name.
 */
package io.agora.rtc.video;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    private final g_2 source = new g_2();
    private final Map<String, g_2> destinations = new HashMap<>();

    public g_2 b() {
        return source;
    }

    public Map<String, g_2> a() {
        return destinations;
    }
}
