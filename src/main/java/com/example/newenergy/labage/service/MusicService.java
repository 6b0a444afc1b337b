/*
 * Plays one audio url at a time through the shared MusicPlayHelper and reports progress to an
 * AudioRecordAdapter and an ItemOnClickListener. Clients bind to get a MusicBinder, call
 * setMusicData, then PrepareMusic, then playMusic; the path, adapter, timer and formatted
 * positions live in service fields that the binder methods write. PrepareMusic reuses the player
 * when its path already equals the requested url and otherwise loads the new path, updating the
 * adapter once the player is prepared. playMusic starts a timer that polls the position every 10
 * ms, skipping ticks while isChanging is set during a seek-bar drag.
 */
package com.example.newenergy.labage.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.example.newenergy.labage.adapter.AudioRecordAdapter;
import com.example.newenergy.labage.helper.MusicPlayHelper;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.utils.DateUtils;
import com.example.newenergy.labage.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
    private String musicPath;     //播放Url
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean isChanging;   //互斥变量，防止定时器与SeekBar拖动时进度冲突
    private String currentPos;
    private String totalPos;
    /**
     * Set by setMusicData; PrepareMusic uses it without a null check, so setMusicData must be
     * called first.
     */
    private AudioRecordAdapter adapter;
    /**
     * Obtained in onCreate, so every binder call of this service works on the same helper.
     */
    private MusicPlayHelper mMusicPlayHelper;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder; its listener is per binder, while path, adapter and timer
        // are shared in the service.
        return new MusicBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMusicPlayHelper = MusicPlayHelper.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling timer thread; the helper's playback is not touched here.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void startForeGround() {

    }

    public class MusicBinder extends Binder {

        /**
         * Receives the position ticks sent by calculateTime.
         */
        private ItemOnClickListener itemOnClickListener;

        public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
            this.itemOnClickListener = itemOnClickListener;
        }

        /**
         * Only stores the url and adapter; nothing is loaded until PrepareMusic.
         */
        public void setMusicData(String url, AudioRecordAdapter adapter) {
            musicPath = url;
            MusicService.this.adapter = adapter;
        }

        public void PrepareMusic() {
            // When the helper already holds this url, its current position and total duration go
            // to the adapter at once without reloading.
            if (mMusicPlayHelper.getPath() != null && mMusicPlayHelper.getPath().equals(musicPath)) {
                LogUtils.d("播放原来的音频");
                currentPos = DateUtils.getFormatHMS(mMusicPlayHelper.getCurrentPosition());
                totalPos = DateUtils.getFormatHMS(mMusicPlayHelper.getTotalDuration());
                LogUtils.d("currentPos" + currentPos + "totalPos" + totalPos + "," + mMusicPlayHelper.getTotalDuration());
                adapter.updateItemHolder(currentPos, totalPos, mMusicPlayHelper.getTotalDuration(),
                        mMusicPlayHelper.getCurrentPosition());
            } else {
                LogUtils.d("加载新的url");
                // A different url replaces the helper's path, and the adapter is updated only from
                // the onPrepared callback.
                mMusicPlayHelper.setPath(musicPath);
                mMusicPlayHelper.setOnPreparedListener(new MusicPlayHelper.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        currentPos = DateUtils.getFormatHMS(mediaPlayer.getCurrentPosition());
                        totalPos = DateUtils.getFormatHMS(mediaPlayer.getDuration());
                        adapter.updateItemHolder(currentPos, totalPos, mediaPlayer.getDuration(),
                                mediaPlayer.getCurrentPosition());
                    }

                    // stopSelf does not destroy the service while a client is still bound, and the
                    // icon update below still runs.
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        //播放完,销毁自身
                        stopSelf();
                        if (adapter != null) {
                            adapter.updatePlayIcon(false);
                        }
                    }
                });
            }
        }

        /**
         * Each call starts playback and replaces the progress timer.
         */
        public void playMusic() {
            mMusicPlayHelper.start();
            calculateTime();
        }

        public void stopMusic() {
            // The icon is reset only when a pause actually happens.
            if (mMusicPlayHelper.getIsPlaying()) {
                mMusicPlayHelper.pause();
                if (adapter != null) {
                    adapter.updatePlayIcon(false);
                }
            }
        }

        /**
         * skip and forward are handed straight to the helper's setDuration.
         */
        public void SeekToPlay(int skip, boolean forward) {
            mMusicPlayHelper.setDuration(skip, forward);
        }

        public void Seek(int pos) {
            mMusicPlayHelper.setCurrentDuration(pos);
        }

        /**
         * Set true while the seek bar is dragged so the timer stops reporting, and false when the
         * drag ends.
         */
        public void setChanging(boolean ischanging) {
            isChanging = ischanging;
        }

        private void calculateTime() {
            // The last play's timer is cancelled, so one timer polls at a time.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Skipping the tick keeps the playing position from overwriting the dragged
                    // position.
                    if (isChanging) {
                        return;
                    }
                    // Ticks are dropped while no adapter is set, even if a listener is.
                    if (adapter != null) {
                        currentPos = DateUtils.getFormatHMS(mMusicPlayHelper.getCurrentPosition());
                        if (itemOnClickListener != null) {
                            itemOnClickListener.onSeekProgressView(currentPos, mMusicPlayHelper.getCurrentPosition());
                        }
                    }
                }
            };
            // Runs at once, then every 10 ms on the Timer's own thread, so the listener is called
            // off the main thread about 100 times a second.
            mTimer.schedule(mTimerTask, 0, 10);
        }
    }
}
