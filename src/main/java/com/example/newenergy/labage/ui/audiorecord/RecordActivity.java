/*
 * Records a voice clip through the bound RecordService and sends it to the server. initData starts
 * and binds the service, and once it connects the activity installs a listener for time, wave data
 * and interruptions, then starts recording. The play button pauses and resumes; delete removes the
 * cached file and closes; finish stops recording and waits for MusicPlayHelper to prepare the file
 * so its duration is known. Both finish and an interruption upload the file with
 * UploadFileToOssTask and post its URL, name and duration with pushVoice, which closes with
 * RESULT_OK on status "0". Back deletes the take, and destroy unbinds and stops the service.
 */
package com.example.newenergy.labage.ui.audiorecord;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.helper.MusicPlayHelper;
import com.example.newenergy.labage.interfaces.RecordInfoListener;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.service.RecordService;
import com.example.newenergy.labage.task.UploadFileToOssTask;
import com.example.newenergy.labage.utils.DateUtils;
import com.example.newenergy.labage.utils.FileUtils;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.view.WaveView;
import com.xrw.baseapp.common.MyActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/audio/RecordActivity")
public class RecordActivity extends MyActivity {

    /**
     * Starts true because recording begins as soon as the service connects; each press of iv_play
     * flips it.
     */
    private boolean isRecording = true;
    /**
     * Guards against binding the service twice.
     */
    private boolean isBind;
    /**
     * Null until onServiceConnected runs, which is why every click path checks it before use.
     */
    private RecordService.RecordBinder mRecordBinder;
    private Intent mServiceIntent;
    private LBGApiService mApi;
    /**
     * Milliseconds, as reported by MediaPlayer.getDuration, or the recorder's elapsed time when a
     * call breaks the take off.
     */
    private int mDuration;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @Override
    protected void initData() {

        mApi = RetrofitUtil.Api();
        // bindService starts the service before binding it, so the service lives until
        // destoryService stops it.
        bindService();
        saveService();
    }

    @OnClick({R.id.tv_finish, R.id.tv_delete, R.id.iv_play})
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_play:

                // Toggled first, so the branches below act on the new state: false means paused,
                // which reveals delete and finish.
                isRecording = !isRecording;

                if (!isRecording) {
                    tvDelete.setVisibility(View.VISIBLE);
                    tvFinish.setVisibility(View.VISIBLE);
                    ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.icon_audio_continue));
                    if (mRecordBinder != null) {
                        // Resuming calls start() on the binder rather than startRecord().
                        mRecordBinder.stopRecord();
                    }
                } else {
                    tvDelete.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.GONE);
                    ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.icon_audio_stop));
                    if (mRecordBinder != null) {
                        mRecordBinder.start();
                    }
                }
                break;
            case R.id.tv_delete:

                if (mRecordBinder != null) {
                    // The directory and the file name are passed separately, and they match the
                    // path used on finish and interruption.
                    FileUtils.deleteFile(FileUtils.getCachePath(getApplicationContext()) + File.separator + "Voices" + File.separator, mRecordBinder.getFileName());
                }
                // Closes without setting a result.
                this.finish();
                break;
            case R.id.tv_finish:

                 if (mRecordBinder != null) {

                    mRecordBinder.stopRecord();
                    // The file lives under a Voices folder in the app's cache path.
                    MusicPlayHelper.getInstance(this).setPath(FileUtils.getCachePath(RecordActivity.this) + File.separator + "Voices" + File.separator + mRecordBinder.getFileName());
                    // The upload waits for onPrepared, so mDuration holds the player's duration
                    // before pushVoice formats it.
                    MusicPlayHelper.getInstance(this).setOnPreparedListener(new MusicPlayHelper.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {

                            mDuration = player.getDuration();
                            uploadFileToOss(FileUtils.getCachePath(RecordActivity.this) + File.separator + "Voices" + File.separator + mRecordBinder.getFileName());
                        }

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Debug logs only.
            LogUtils.d("是否连接了: onServiceConnected");
            // The cast assumes the service hands back its RecordBinder on connect.
            mRecordBinder = (RecordService.RecordBinder) service;
            mRecordBinder.setRecordInfoListener(new RecordInfoListener() {

                @Override
                public void onTimeUpdate(String time) {
                    tvRecordTime.setText(time);
                }

                // This path uploads without preparing the player, so the duration sent is the
                // recorder's own elapsed time.
                @Override
                public void onBreakUp() {
                    if (mRecordBinder != null) {
                        mRecordBinder.stopRecord();
                        // The recorder's current time is truncated to an int to fit mDuration.
                        mDuration = mRecordBinder.getCurrentTime().intValue();
                        //上传oss并调上传录音接口
                        uploadFileToOss(FileUtils.getCachePath(RecordActivity.this) + File.separator + "Voices" + File.separator + mRecordBinder.getFileName());
                        LogUtils.d("文件路径" + FileUtils.getCachePath(RecordActivity.this) + File.separator + "Voices" + File.separator + mRecordBinder.getFileName());
                    }
                }

                @Override
                public void onAddWaveData(short data) {

                    // Wave samples are dropped if the binder or the wave view is null.
                    if (mRecordBinder != null) {
                        if (wave != null) {
                            wave.addData(data);
                        }

                    }
                }
            });
            // Config is initialised before startRecord, and recording starts straight away to
            // match isRecording being true.
            mRecordBinder.initRecordConfig();
            mRecordBinder.startRecord();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void bindService() {

        // A repeat call returns early, so the service is never started or bound twice.
        if (isBind) {
            return;
        }
        if (mServiceIntent == null) {
            mServiceIntent = new Intent(this, RecordService.class);
            startService(mServiceIntent);
        }
        LogUtils.d("bind: " + isBind);
        if (!isBind) {
            isBind = true;
            bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    private void destoryService() {
        // mServiceIntent is non-null only after bindService ran, so nothing is unbound or stopped
        // if it never did.
        if (mServiceIntent != null && conn != null) {
            unbindService(conn);
            stopService(mServiceIntent);
        }
    }

    private void uploadFileToOss(String filePath) {

        UploadFileToOssTask uploadFileToOssTask = new UploadFileToOssTask();
        // The upload task calls back with the uploaded file's URL, which is passed straight to
        // pushVoice.
        uploadFileToOssTask.setShowDialogListener(new UploadFileToOssTask.UploadFileListener() {
            @Override
            public void upload(String ossUrl) {

                pushVoice(ossUrl);
            }
        }, getContext());
        uploadFileToOssTask.execute(filePath);
    }

    @SuppressLint("CheckResult")
    private void pushVoice(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        // The name is read from the binder again, so it must still be connected when the upload
        // finishes.
        map.put("voice_name", mRecordBinder.getFileName());
        // mDuration in milliseconds is turned into the run_time text by DateUtils.getFormatHMS.
        map.put("run_time", DateUtils.getFormatHMS(mDuration));
        mApi.pushVoice(map).compose(transformHttp()).subscribe(base -> {
            // Only status "0" closes the screen with RESULT_OK; any other status leaves it open
            // with no message.
            if (base != null && base.getStatus().equals("0")) {
                setResult(RESULT_OK);
                finish();
            }
        }, e -> {
            // On a request error the message is shown and the screen stays open.
            showToast(e.getMessage());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_layout;
    }

    /**
     * Empty body, though initData calls it.
     */
    public void saveService() {

    }

    @Override
    public void onBackPressed() {
        // Back discards the take: recording stops and the cached file is deleted before the screen
        // closes.
        if (mRecordBinder != null) {
            mRecordBinder.stopRecord();
            FileUtils.deleteFile(FileUtils.getCachePath(getApplicationContext()) + File.separator + "Voices" + File.separator, mRecordBinder.getFileName());
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are paired here and in onPause so each visit is counted from resume to
        // pause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is unbound and stopped after the base class's onDestroy has run.
        destoryService();
    }
}
