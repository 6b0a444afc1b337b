/*
 * Keeps one RandomAccessFile open from start() to finish(). While it is open, save() appends raw
 * bytes; otherwise save() does nothing. setSavePath and setRecorderConfig must be called before
 * start(), because start opens that path and the header reads channel count, bits per sample and
 * sample rate from the config. The public methods are synchronized, so writes, header updates and
 * closing from different threads do not interleave.
 */
package com.example.newenergy.labage.helper;

import com.example.newenergy.labage.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * Writes recorded PCM samples to a playable WAV file. start() after finish() continues the same
 * file (pause and resume of one take); finish() brings the header up to date and closes it.
 */
public class AudioFileHelper {
    /**
     * This is the size in bytes of the canonical WAV header; audio data begins at this offset.
     */
    private static final int HEADER = 44;
    private String savePath;
    private IdealRecorder.RecordConfig config;
    private RandomAccessFile file;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setRecorderConfig(IdealRecorder.RecordConfig config) {
        this.config = config;
    }

    public synchronized void start() {
        try {
            File target = new File(savePath);
            // Creates any missing parent folders so the file can be opened.
            target.getParentFile().mkdirs();
            file = new RandomAccessFile(target, "rw");
            // A file shorter than a header holds no earlier take, so it is emptied and given a
            // header for 0 data bytes. A longer file is kept and appended to.
            if (file.length() < HEADER) {
                file.setLength(0);
                writeHeader(0);
            }
            // Writing from the end lets a resumed take continue after the earlier samples.
            file.seek(file.length());
        } catch (IOException e) {
            LogUtils.d("AudioFileHelper", "start: " + e);
            // Leaving the file null makes save and finish skip all work.
            file = null;
        }
    }

    public synchronized void save(byte[] data, int offset, int length) {
        if (file == null) return;
        try {
            file.write(data, offset, length);
        } catch (IOException e) {
            LogUtils.d("AudioFileHelper", "save: " + e);
        }
    }

    public synchronized void finish() {
        if (file == null) return;
        try {
            // The data size is the file length minus 44. For example, 88,244 bytes gives 88,200
            // data bytes, which is 2 seconds of 16-bit mono at 22,050 Hz.
            writeHeader((int) file.length() - HEADER);
            file.close();
        } catch (IOException e) {
            LogUtils.d("AudioFileHelper", "finish: " + e);
        }
        // The file is cleared even when closing failed, so the next start reopens the path.
        file = null;
    }

    private void writeHeader(int dataSize) throws IOException {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int rate = config.getSampleRate();
        file.seek(0);
        file.writeBytes("RIFF");
        // WAV numbers are little-endian, while RandomAccessFile writes big-endian, hence each
        // reverseBytes. The RIFF size counts what follows this field: the remaining 36 header
        // bytes plus the data.
        file.writeInt(Integer.reverseBytes(36 + dataSize));
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        // Format 1 means uncompressed PCM.
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) channels));
        file.writeInt(Integer.reverseBytes(rate));
        // This is the byte rate, for example 44,100 × 2 channels × 16 bits / 8 = 176,400 per
        // second.
        file.writeInt(Integer.reverseBytes(rate * channels * bits / 8));
        // This is the block align, the bytes in one frame, for example 2 × 16 / 8 = 4.
        file.writeShort(Short.reverseBytes((short) (channels * bits / 8)));
        file.writeShort(Short.reverseBytes((short) bits));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes(dataSize));
    }
}
