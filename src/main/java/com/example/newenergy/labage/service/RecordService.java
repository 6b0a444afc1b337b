/*
 * Records microphone audio through IdealRecorder and writes it to a file in the cache Voices
 * folder through AudioFileHelper, as a foreground service. Clients bind to get a RecordBinder and
 * call setRecordInfoListener, then initRecordConfig, then startRecord, and stopRecord to end the
 * take. The status listener appends each data chunk to the file and passes sampled values to the
 * listener's wave display, while a one-second RxJava interval, started when the recorder reports
 * it has started, reports elapsed time. A call-state listener registered in onCreate stops the
 * recording when a call rings and starts it again when the line goes idle.
 */
package com.example.newenergy.labage.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;

import com.example.newenergy.R;
import com.example.newenergy.labage.helper.AudioFileHelper;
import com.example.newenergy.labage.interfaces.RecordInfoListener;
import com.example.newenergy.labage.ui.audiorecord.RecordActivity;
import com.example.newenergy.labage.utils.DateUtils;
import com.example.newenergy.labage.utils.FileUtils;
import com.example.newenergy.labage.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;
import tech.oom.idealrecorder.utils.BytesTransUtil;

public class RecordService extends Service {

    /**
     * Built by initRecordConfig; record() passes it to both the recorder and the file helper, so
     * initRecordConfig must run before startRecord.
     */
    private IdealRecorder.RecordConfig recordConfig;
    /**
     * Used without null checks in the wave, time and call-break callbacks, so it must be set
     * before recording starts.
     */
    private RecordInfoListener mRecordInfoListener;
    private IdealRecorder idealRecorder;
    /**
     * Null until the first startRecord; the call listener and onDestroy take a non-null value as
     * the sign that a recording exists.
     */
    private AudioFileHelper mAudioFileHelper;
    private String fileName;
    private int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    private Disposable disposable;

    /**
     * Elapsed time of the current take in milliseconds, reset by startRecord and advanced by the
     * interval.
     */
    private long currentMilliseconds = 0;
    private int seconds = 0;

    /**
     * Kept so onDestroy can unregister the same listener.
     */
    TelephonyManager tm;
    private PhoneListener mPhoneListener = new PhoneListener();

    @Override
    public void onCreate() {
        super.onCreate();
        //添加listener在电话管理器中
        addPhoneListener();
        // createForegroundNotification also sets mNotificationManager, so it must run before the
        // notify call.
        Notification foregroundNotification = createForegroundNotification();
        mNotificationManager.notify(NOTIFICATION_ID, foregroundNotification);
        // Uses the same id as the notify call above, so both refer to one notification.
        startForeground(NOTIFICATION_ID, foregroundNotification);
    }

    //===========录音来电设置

    public void addPhoneListener() {
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //添加通话状态监听
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder for each bind, but all recording state lives in the service fields.
        return new RecordBinder();
    }

    class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            //state代表手机当前状态
            switch (state) {
                // The recording is stopped only once startRecord has run. The file is finished
                // and the listener is told through onBreakUp.
                case TelephonyManager.CALL_STATE_RINGING:
                    //相当于电话铃声响的时候
                    LogUtils.d("来电了");
                    if (mAudioFileHelper != null) {
                        idealRecorder.stop();
                        mAudioFileHelper.finish();
                        mRecordInfoListener.onBreakUp();
                    }
                    break;
                // IDLE is reached when a call has ended (answered or not). Here the recorder and
                // the existing file helper are started again.
                case TelephonyManager.CALL_STATE_IDLE:
                    //相当于挂断电话，通话结束后回到空闲状态
                    LogUtils.d("电话结束");
                    // Before the first startRecord mAudioFileHelper is null, so an idle report
                    // does nothing.
                    if (mAudioFileHelper != null) {
                        idealRecorder.start();
                        mAudioFileHelper.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification shown by startForeground.
        stopForeground(true);
        // Unregisters the call listener added in onCreate.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        // A take still running ends here; stopping the recorder also disposes the timer.
        if (mAudioFileHelper != null) {
            idealRecorder.stop();
            mAudioFileHelper.finish();
        }
        super.onDestroy();
    }

    private Notification createForegroundNotification() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the builder names the same channel id on every
        // version, and NotificationCompat ignores it on older ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建一个通道
            String channelId = "notification_channel_id_01";
            String channelName = "Foreground Service Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("Channel description");
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat
                .Builder(this, "notification_channel_id_01");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);//设置图标
        mBuilder.setTicker("正在录音...");//手机状态栏的提示
        mBuilder.setContentTitle("正在录音...");// 设置标题
        mBuilder.setWhen(System.currentTimeMillis()); // 设置创建的时间
        // Tapping the notification opens RecordActivity; FLAG_UPDATE_CURRENT reuses the pending
        // intent with request code 1.
        mBuilder.setContentIntent(PendingIntent.getActivity(this, 1
                , new Intent(this, RecordActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        return mBuilder.build();
    }

    public class RecordBinder extends Binder {
        public void setRecordInfoListener(RecordInfoListener recordInfoListener) {
            mRecordInfoListener = recordInfoListener;
        }

        /**
         * Must run before startRecord, since record() uses both idealRecorder and recordConfig.
         */
        public void initRecordConfig() {
            idealRecorder = IdealRecorder.getInstance();//这个类是该库的控制中心
            //配置参数：音频源、采样率（22050）、声道、采样精度
            recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }

        public void startRecord() { //开始录音
            // The name is the current time in milliseconds plus .mp3, so takes started in
            // different milliseconds get different files.
            fileName = String.valueOf(System.currentTimeMillis()) + ".mp3";
            // Resets the elapsed time so the display of a new take starts from zero.
            currentMilliseconds = 0;
            record();
        }

        private void record() {
            // A new helper for each take replaces the previous one.
            mAudioFileHelper = new AudioFileHelper();
            // The take is saved as the cache path, then Voices, then fileName.
            mAudioFileHelper.setSavePath(FileUtils.getCachePath(getApplicationContext())
                    + File.separator + "Voices" + File.separator + fileName);
            mAudioFileHelper.setRecorderConfig(recordConfig);
            //步骤2：组装配置参数
            idealRecorder.setRecordConfig(recordConfig).setMaxRecordTime(Integer.MAX_VALUE)
                    .setVolumeInterval(200);

            //步骤3：给idealRecorder设置状态监听器，状态含录音录制开始、录音数据、录音失败、录音结束等。
            // 详情可看StatusListener类

            idealRecorder.setStatusListener(statusListener);
            //开始录制
            start();
        }

        /**
         * The recorder starts before the file helper; stopRecord stops the recorder before
         * finishing the file.
         */
        public void start() {
            idealRecorder.start();
            mAudioFileHelper.start();
        }

        public void stopRecord() { //结束录音
            idealRecorder.stop();
            mAudioFileHelper.finish();
        }

        public String getFileName() {
            return fileName;
        }

        /**
         * Elapsed milliseconds of the current take, boxed as a Long.
         */
        public Long getCurrentTime() {
            return currentMilliseconds;
        }

        //================================计时================

        private void countDownTimer() {
            // The first tick arrives after one second and adds 1000. After n ticks
            // currentMilliseconds is n * 1000, e.g. 3 ticks show 3000 ms.
            Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onStopRecording can end the interval.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long l) {
                            currentMilliseconds = currentMilliseconds + 1000;
                            String currentPos = DateUtils.getFormatHMS(currentMilliseconds);
                            // observeOn places this on the main thread, so the listener can update
                            // views.
                            mRecordInfoListener.onTimeUpdate(currentPos);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        private StatusListener statusListener = new StatusListener() {

            @Override
            public void onStartRecording() {
                // The timer begins only when the recorder reports that it has started, not when
                // start is called.
                countDownTimer();
            }


            @Override
            public void onVoiceVolume(int volume) {
            }

            @Override
            public void onRecordData(short[] data, int length) {
                // Every 60th sample goes to the wave display; a chunk of 600 samples gives 10
                // points, at indexes 0, 60, up to 540.
                for (int i = 0; i < length; i += 60) {
                    mRecordInfoListener.onAddWaveData(data[i]);
                }
                // The samples are turned into bytes and appended to the file in one save call.
                byte[] bytes = BytesTransUtil.getInstance().Shorts2Bytes(data);
                mAudioFileHelper.save(bytes, 0, bytes.length);
            }

            @Override
            public void onRecordError(int code, String errorMsg) {
            }


            @Override
            public void onStopRecording() {
                // Keeps whole seconds only, e.g. 65500 ms gives 65.
                RecordService.this.seconds = (int) (currentMilliseconds / 1000);
                // The checks let this run safely when no interval was ever subscribed or it was
                // already disposed.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }


            @Override
            public void onFileSaveFailed(String error) {
            }

            @Override
            public void onFileSaveSuccess(String fileUri) {
            }
        };
    }
}
