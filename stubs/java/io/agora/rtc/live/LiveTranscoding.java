/*
 * Stand-in for the Agora RTC SDK's LiveTranscoding (a live stream's transcoding layout): the
 * fields, users (a_2), option flags and enum values j_2.b0_2 packs.
 */
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveTranscoding {
    public int a, b, c, d, f, j, k, p;
    public boolean e;
    public io.agora.rtc.video.a_2 g, h;
    public AudioSampleRateType i = AudioSampleRateType.TYPE_44100;
    public AudioCodecProfileType l = AudioCodecProfileType.LC_AAC;
    public VideoCodecProfileType m = VideoCodecProfileType.HIGH;
    public VideoCodecType n = VideoCodecType.H264;
    public String q, r;

    private final ArrayList<a_2> users = new ArrayList<>();
    private final Map<String, Boolean> flags = new HashMap<>();

    public int g() {
        return users.size();
    }

    public ArrayList<a_2> h() {
        return users;
    }

    public Map<String, Boolean> b() {
        return flags;
    }

    /** A user in the layout. */
    public static class a_2 {
        public int a, b, c, d, e, f, h;
        public double g;
    }

    public enum VideoCodecProfileType {
        BASELINE(66), MAIN(77), HIGH(100);

        private final int value;

        VideoCodecProfileType(int value) {
            this.value = value;
        }

        public static int getValue(VideoCodecProfileType type) {
            return type.value;
        }
    }

    public enum VideoCodecType {
        H264(1), H265(2);

        private final int value;

        VideoCodecType(int value) {
            this.value = value;
        }

        public static int getValue(VideoCodecType type) {
            return type.value;
        }
    }

    public enum AudioSampleRateType {
        TYPE_32000(32000), TYPE_44100(44100), TYPE_48000(48000);

        private final int value;

        AudioSampleRateType(int value) {
            this.value = value;
        }

        public static int getValue(AudioSampleRateType type) {
            return type.value;
        }
    }

    public enum AudioCodecProfileType {
        LC_AAC(0), HE_AAC(1);

        private final int value;

        AudioCodecProfileType(int value) {
            this.value = value;
        }

        public static int getValue(AudioCodecProfileType type) {
            return type.value;
        }
    }
}
