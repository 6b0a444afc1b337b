/*
 * Replacement for IdealRecorder's BytesTransUtil (tech.oom.idealrecorder.utils), which no registry
 * serves: turns 16-bit samples into little-endian bytes, as PCM files hold them.
 */
package tech.oom.idealrecorder.utils;

public class BytesTransUtil {
    private static final BytesTransUtil INSTANCE = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return INSTANCE;
    }

    public byte[] Shorts2Bytes(short[] data) {
        byte[] bytes = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            bytes[2 * i] = (byte) data[i];
            bytes[2 * i + 1] = (byte) (data[i] >> 8);
        }
        return bytes;
    }
}
