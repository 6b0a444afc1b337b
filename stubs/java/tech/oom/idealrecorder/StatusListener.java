/*
 * Replacement for IdealRecorder's StatusListener (tech.oom.idealrecorder), which no registry
 * serves: what the recorder reports. Only the members this app implements.
 */
package tech.oom.idealrecorder;

public interface StatusListener {
    void onStartRecording();

    /** Samples just read, on the recording thread. */
    void onRecordData(short[] data, int length);

    /** The loudness of the latest samples, in dB. */
    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onFileSaveFailed(String error);

    void onFileSaveSuccess(String fileUri);

    void onStopRecording();
}
