package com.example.newenergy.labage.interfaces;

/**
 * What RecordService reports to the recording screen.
 */
public interface RecordInfoListener {
    /** Elapsed time of the take, as HH:MM:SS. */
    void onTimeUpdate(String time);

    /** Recording was broken off (an incoming call); the take is finished. */
    void onBreakUp();

    /** One sample for the wave, from the recording thread. */
    void onAddWaveData(short data);
}
