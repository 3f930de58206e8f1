/* Stand-in for the Agora RTC SDK's LiveInjectStreamConfig: the fields j_2.a0_2 packs. */
package io.agora.rtc.live;

public class LiveInjectStreamConfig {
    public int a, b, c, d, e, g, h;
    public AudioSampleRateType f = AudioSampleRateType.TYPE_44100;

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
}
