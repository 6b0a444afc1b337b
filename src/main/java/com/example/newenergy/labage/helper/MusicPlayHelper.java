/*
 * Wraps one MediaPlayer in a process-wide singleton for playing audio by path. A caller sets an
 * OnPreparedListener and then calls setPath, which resets the player and starts preparing in the
 * background. After onPrepared, the caller may use start, pause and the seek methods, and
 * onCompletion is forwarded when playback ends. Every user of the instance shares the player, the
 * current path and the listener, so a new setPath or listener replaces the previous caller's.
 */
package com.example.newenergy.labage.helper;

import android.content.Context;
import android.media.MediaPlayer;

import com.example.newenergy.labage.utils.LogUtils;

import java.io.IOException;

/**
 * 将MediaPlayer封装成帮助类
 */
public class MusicPlayHelper {


    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile MusicPlayHelper Instance = null;

    private MediaPlayer mMediaPlayer;

    /**
     * Holds the context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private Context mContext;

    private OnPreparedListener mOnPreparedListener;

    private String mPath;





    public static MusicPlayHelper getInstance(Context context) {
        // The outer test skips locking once the instance exists. The inner test stops two threads
        // that both passed the outer test from creating two players.
        if (Instance == null) {
            synchronized (MusicPlayHelper.class) {
                if (Instance == null) {
                    Instance = new MusicPlayHelper(context);
                }
            }
        }
        return Instance;
    }

    private MusicPlayHelper(Context context) {
        this.mContext = context;
        //创建一个MediaPlayer
        mMediaPlayer = new MediaPlayer();
    }


    /**
     * 监听异步的初始化
     *
     * @param listener
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
        void onCompletion(MediaPlayer mediaPlayer);
    }


    /**
     * 设置路径，也可以理解为设置播放的资源
     * @param path
     */
    public void setPath(String path) {
        LogUtils.d("当前url和传来的url"+path + "," +mPath);

        //先重置，同一个路径也要重置后才能再次设置
        mMediaPlayer.reset();
        // mPath is set before setDataSource, so getPath returns the new path even if loading it
        // fails.
        mPath = path;

        // An IOException is only logged; the player stays unprepared and no listener is called.
        try {
            //设置播放路径
            mMediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // prepareAsync returns at once, and the player is ready only when onPrepared fires;
        // calling start before then is not valid for MediaPlayer.
        mMediaPlayer.prepareAsync();
        //设置监听
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
        //设置播放完毕监听
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onCompletion(mp);
                }
            }
        });
    }

    /**
     * 快进/快退 ms
     * @param duration
     * @param upOrDown    true 快进  false 快退
     */
    public void setDuration(int duration, boolean upOrDown) {
        if (upOrDown) {
            // Forward seeks clamp to the track length: at 5000 ms of a 6000 ms track, skipping
            // 3000 gives 8000, so the seek goes to 6000.
            int forwardPosition = mMediaPlayer.getCurrentPosition() + duration;
            if (forwardPosition >= mMediaPlayer.getDuration()) {
                mMediaPlayer.seekTo(mMediaPlayer.getDuration());
            } else {
                mMediaPlayer.seekTo(forwardPosition);
            }
        } else {
            // Rewinds clamp at zero: at 2000 ms, going back 3000 gives -1000, so the seek goes to
            // 0.
            int rewindPosition = mMediaPlayer.getCurrentPosition() - duration;
            if (rewindPosition <= 0) {
                mMediaPlayer.seekTo(0);
            } else {
                mMediaPlayer.seekTo(rewindPosition);
            }
        }
    }

    /**
     * 设置当前播放进度
     * @param duration
     */
    public void setCurrentDuration(int duration) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(duration);
        }
    }

    /**
     * 返回当前的位置
     *
     * @return
     */
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public int getTotalDuration(){
        return mMediaPlayer.getDuration();
    }

    /**
     * 判断是否正在播放
     * @return
     */
    public boolean getIsPlaying(){
        return mMediaPlayer.isPlaying();
    }

    /**
     * 返回当前的路径
     *
     * @return
     */
    public String getPath() {
        return mPath;
    }

    /**
     * 开始播放
     */
    public void start() {
        //如果正在播放直接返回
        if (mMediaPlayer.isPlaying()) {
            return;
        }
        mMediaPlayer.start();
    }


    /**
     * 暂停播放
     */
    public void pause() {
        mMediaPlayer.pause();
    }


}
