/*
 * Replacement for IdealRecorder (tech.oom.idealrecorder), which no registry serves: records PCM
 * from the platform's AudioRecord on a thread of its own and reports to its StatusListener: the
 * start, each block of samples (on the recording thread), the volume every volume interval, errors,
 * and the stop. The microphone is a device: under Robolectric its samples come from Robolectric's
 * AudioRecord shadow. Only the members this app calls.
 */
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();
    private RecordConfig config = new RecordConfig(MediaRecorder.AudioSource.MIC, 16000,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private long maxRecordTime = 6000;
    private long volumeInterval = 200;
    private StatusListener listener;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    /** Audio source, sample rate, channel configuration and encoding, as AudioRecord takes them. */
    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannelCount() {
            return Integer.bitCount(channelConfig);
        }

        public int getBitsPerSample() {
            return audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        }
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        return this;
    }

    public IdealRecorder setVolumeInterval(long volumeInterval) {
        this.volumeInterval = volumeInterval;
        return this;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    /** Starts recording (false when it already runs or the microphone can't be opened). */
    public synchronized boolean start() {
        if (recording) return false;
        int size = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat),
                config.sampleRate / 10 * 2);
        audioRecord = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig, config.audioFormat, size);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            if (listener != null) listener.onRecordError(1, "录音初始化失败");
            return false;
        }
        audioRecord.startRecording();
        recording = true;
        if (listener != null) listener.onStartRecording();
        AudioRecord record = audioRecord;
        StatusListener target = listener;
        thread = new Thread(() -> read(record, target, size / 2), "IdealRecorder");
        thread.start();
        return true;
    }

    private void read(AudioRecord record, StatusListener target, int samples) {
        short[] buffer = new short[samples];
        long started = System.currentTimeMillis();
        long lastVolume = started;
        while (recording) {
            int n = record.read(buffer, 0, buffer.length);
            if (n < 0) {
                recording = false;
                if (target != null) target.onRecordError(n, "录音读取失败");
                break;
            }
            if (target == null || n == 0) continue;
            target.onRecordData(Arrays.copyOf(buffer, n), n);
            long now = System.currentTimeMillis();
            if (now - lastVolume >= volumeInterval) {
                lastVolume = now;
                long sum = 0;
                for (int i = 0; i < n; i++) sum += (long) buffer[i] * buffer[i];
                double mean = (double) sum / n;
                target.onVoiceVolume(mean > 1 ? (int) (10 * Math.log10(mean)) : 0);
            }
            if (now - started >= maxRecordTime) recording = false;
        }
    }

    /** Stops recording; no samples are reported after it returns. */
    public synchronized void stop() {
        if (audioRecord == null) return;
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        if (listener != null) listener.onStopRecording();
    }
}
