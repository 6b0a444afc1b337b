/*
 * Shows the user's recorded voice clips fetched from the server and plays them through a bound
 * MusicService. Each clip can be renamed, linked to a clue picked in a search popup or created in
 * AddClueActivity, batch-deleted, or followed by a new recording. Row events from
 * AudioRecordAdapter come back here through one ItemOnClickListener and become binder calls or API
 * requests, whose results update the adapter by row index. The fields voiceId, position and
 * mClueId are stored when a popup or screen opens and read when it confirms or returns, so they
 * must be set before that. The service is started and bound the first time a row asks to prepare
 * playback.
 */
package com.example.newenergy.labage.ui.audiorecord;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.newenergy.R;
import com.example.newenergy.labage.adapter.AudioRecordAdapter;
import com.example.newenergy.labage.adapter.ClueAdapter;
import com.example.newenergy.labage.bean.ClueListBean;
import com.example.newenergy.labage.bean.NetParamBean;
import com.example.newenergy.labage.bean.VoiceBean;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.service.MusicService;
import com.example.newenergy.labage.utils.ARouteUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.CommonPopupWindowUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.NetParam;
import com.example.newenergy.utils.NetContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xrw.baseapp.base.BaseBean;
import com.xrw.baseapp.common.MyActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through ARouter by this path; the same router launches AddClueActivity and RecordActivity
 * for results that come back in onActivityResult.
 */
@Route(path = "/audio/AudioRecordActivity")
public class AudioRecordActivity extends MyActivity {
    /**
     * Replaced with a new instance by initAdapter, which also runs again after a recording
     * returns, so other code reads this field each time instead of keeping its own copy.
     */
    private AudioRecordAdapter mAudioRecordAdapter;
    /**
     * DEFAULT_REQUEST_CODE is both the permission request code and the request code AddClueActivity
     * is launched with.
     */
    public final static int DEFAULT_REQUEST_CODE = 0X01;
    public final static int DEFAULT_PREMISSIONREQUEST_CODE = 0X01;
    public final  static int DEFAULT_RECORD_REQUEST_CODE = 0X02;
    /**
     * True while the list is in batch-delete mode; onRightClick flips it, and an empty list from
     * initVoiceList resets it to false.
     */
    private boolean isDelete = false;
    /**
     * Most recent URL a row asked to prepare; onServiceConnected reads it, because the first
     * prepare request only starts binding and cannot play yet.
     */
    private String url;
    /**
     * Server id of the clip being linked or renamed, kept as text because the request maps take
     * string values.
     */
    private String voiceId;
    /**
     * Clue search sheet, rename dialog and link-success dialog; all three are built once in
     * initPop and reused every time they open.
     */
    private CommonPopupWindow mSearchCluePop,mEditextPop,mBindSuccessCallPop;
    private LBGApiService mApi;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rv_audio_list)
    RecyclerView rvAudioList;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.text_hint_tv)
    TextView textHintTv;
    @BindView(R.id.rl_audio_list)
    RelativeLayout rlAudioList;
    @BindView(R.id.tv_delete_btn)
    TextView tvDeleteBtn;
    /**
     * Rename field, assigned in the rename popup's initView; the clue search popup declares its
     * own mEditText, which hides this one inside that class.
     */
    private EditText mEditText;
    /**
     * Reused for each batch delete: cleared, or created on first use, and then filled with the ids
     * of the rows ticked at that moment.
     */
    private List<String> voiceIdList;
    /**
     * Clue chosen in the search popup; bindVoice sends it, and the clue-detail link in the success
     * dialog reads it afterwards.
     */
    private String mClueId;
    /**
     * Set only in onServiceConnected, so each binder call checks it for null until the service has
     * connected.
     */
    private MusicService.MusicBinder mMusicBinder;
    private Intent mServiceIntent;
    /**
     * Set to true before bindService returns, which keeps repeated prepare taps from starting a
     * second bind while the first one is pending.
     */
    private boolean isBind;
    /**
     * Adapter row index saved when an action starts, so the later result can update that row with
     * setUpdateItemData.
     */
    private int position;
    /**
     * Set to true after a recording returns and to false after a delete succeeds.
     */
    boolean isShowOne;
    /**
     * The API is fetched first because the popups built next and the list load that follows both
     * send their requests through mApi.
     */
    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        initPop();
        initAdapter();
        initVoiceList();
    }

    /**
     * Builds a fresh adapter and attaches it to the list. This runs on start and again after a
     * recording, so each pass registers a new listener that sends row events to the binder or to
     * the popups.
     */
    private void initAdapter() {
        mAudioRecordAdapter = new AudioRecordAdapter(getContext());
        mAudioRecordAdapter.setItemOnClickListener(new ItemOnClickListener() {
            // The first call only stores the URL and binds the service, and onServiceConnected
            // then prepares that URL. Later calls hand the URL and adapter to the binder at once.
            @Override
            public void onItemPrepared(String url) {
                AudioRecordActivity.this.url  = url;
                LogUtils.d("点击的Url",url);
                if (!isBind){
                    bindService();
                    return;
                }
                if (mAudioRecordAdapter != null && !TextUtils.isEmpty(url)){
                    if (mMusicBinder != null){
                        mMusicBinder.setMusicData(url,mAudioRecordAdapter);
                        mMusicBinder.PrepareMusic();
                    }
                }
            }

            // The adapter reports the toggled state: true resumes playback and false stops it;
            // nothing happens before the binder exists.
            @Override
            public void onItemPlaying(boolean isPlaying) {
                if (mMusicBinder != null){
                    if (isPlaying){
                        mMusicBinder.playMusic();
                    }else {
                        mMusicBinder.stopMusic();
                    }
                }
            }

            @Override
            public void onItemStop() {
                if (mMusicBinder != null){
                    mMusicBinder.stopMusic();
                }

            }

            // Stops playback before the clue search sheet slides up, and saves the clip id and row
            // that the confirm button and bindVoice need.
            @Override
            public void onAttentionClick(int id,int position) {
                if (mMusicBinder != null){
                    mMusicBinder.stopMusic();
                }
                voiceId = id + "";
                AudioRecordActivity.this.position  = position;
                openPop(mSearchCluePop.getPopupWindow());
            }

            // Stops playback, then opens AddClueActivity with this clip's id passed as source_id.
            @Override
            public void onAddClueClick(int id,int position) {
                if (mMusicBinder != null){
                    mMusicBinder.stopMusic();
                }
                AudioRecordActivity.this.position = position;
                // The clue created there comes back through the DEFAULT_REQUEST_CODE case of
                // onActivityResult. It is applied to the row saved in position just above.
                ARouter.getInstance().build("/clue/AddClueActivity").withString("source_id",id + "").navigation(AudioRecordActivity.this,DEFAULT_REQUEST_CODE);
            }

            // The old name is put in the field with the cursor at its end, so editing starts from
            // the current title; id and row are saved for updateVoiceName.
            @Override
            public void onEditTitleClick(String preVoiceName,int id,int position) {
                 voiceId = id + "";
                 mEditText.setText(preVoiceName);
                mEditText.setSelection(preVoiceName.length());
                AudioRecordActivity.this.position = position;
                CommonPopupWindowUtil.openPop(AudioRecordActivity.this,mEditextPop.getPopupWindow(),rvAudioList, Gravity.CENTER, R.style.animAlpha );
            }

            // size is the number of rows ticked in delete mode; any count above zero enables the
            // red delete button, and zero disables it and turns it grey.
            @Override
            public void onEditItem(int size) {
                if (size > 0){
                    tvDeleteBtn.setEnabled(true);
                    tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_red));
                }else {
                    tvDeleteBtn.setEnabled(false);
                    tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                }
            }

            @Override
            public void onDeleteItem(int id) {
               deleteVoice(id + "");
            }

            // isChanging is passed on while the user drags; seekProgress of -1 means no new
            // position, so only the drag flag is updated.
            @Override
            public void onSeekTouch(boolean isChanging,int seekProgress) {
                    if (mMusicBinder != null){
                        mMusicBinder.setChanging(isChanging);
                        if (seekProgress != -1){
                            mMusicBinder.Seek(seekProgress);
                        }

                    }
            }

            // Down and up both call SeekToPlay with 15000; only the flag differs, false for down
            // and true for up.
            @Override
            public void onItemDown() {
                if (mMusicBinder != null){
                    mMusicBinder.SeekToPlay(15000,false);
                }
            }

            @Override
            public void onItemUp() {
                if (mMusicBinder != null){
                    mMusicBinder.SeekToPlay(15000,true);
                }
            }
        });
        rvAudioList.setAdapter(mAudioRecordAdapter);
    }

    @Override
    protected void initEvent() {
        // Gathers the ticked rows into one delete request, then clears the ticks and disables the
        // button until new rows are ticked.
        tvDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceIdList != null) voiceIdList.clear();
                else  voiceIdList = new ArrayList<>();
                if (mAudioRecordAdapter != null){
                    List<VoiceBean> adapterData = mAudioRecordAdapter.getAdapterData();
                    Map<Integer, Boolean> adapterMap = mAudioRecordAdapter.getAdapterMap();
                    // The map key is an adapter row index, so the voice id is read from the
                    // adapter's data at that index, and only entries whose value is true are sent.
                    for (Map.Entry<Integer, Boolean> entry :adapterMap.entrySet()){
                        if (entry.getValue()){
                            voiceIdList.add(adapterData.get(entry.getKey()).getVoice_id() + "");
                        }
                    }
                    // 去掉列表字符串两端的方括号，得到逗号分隔的id
                    deleteVoice(voiceIdList.toString().trim().substring(1,voiceIdList.toString().trim().length() - 1));
                    // Runs right after the request is sent, without waiting for its result; the
                    // list itself reloads only when deleteVoice gets status "0".
                    mAudioRecordAdapter.clearStatusArray();
                    tvDeleteBtn.setEnabled(false);
                    tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                    LogUtils.d("结果" +voiceIdList.toString().trim().substring(1,voiceIdList.toString().trim().length() - 1));
                }
            }
        });
    }
    /**
     * Loads every clip of the user and switches the screen between list and empty hint; it runs on
     * start, after a delete and after a recording.
     */
    @SuppressLint("CheckResult")
    private void initVoiceList() {
        mApi.getVoiceList().compose(transformHttp(true)).subscribe(new Consumer<BaseBean<List<VoiceBean>>>() {
            @Override
            public void accept(BaseBean<List<VoiceBean>> bean) throws Exception {
               if (bean != null && bean.getData() != null){
                   List<VoiceBean> voiceList = bean.getData();
                   // A non-empty list hides both the hint and the audio panel and shows the list
                   // container before the data goes to the adapter.
                   if (voiceList.size() > 0){
                       textHintTv.setVisibility(View.GONE);
                       rlAudio.setVisibility(View.GONE);
                       rlAudioList.setVisibility(View.VISIBLE);
                       refreshAdapter(voiceList);
                   }else {
                        // With no clips left, delete mode is left and the right title and bottom
                        // bar return to normal, so the user is not stuck in delete mode on an
                        // empty screen.
                        isDelete = false;
                        setRightTitle("编辑");
                       tvDeleteBtn.setVisibility(View.GONE);
                       rl_bottom.setVisibility(View.VISIBLE);
                       textHintTv.setVisibility(View.VISIBLE);
                       rlAudio.setVisibility(View.GONE);
                       rlAudioList.setVisibility(View.GONE);
                   }
               }
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * Hands the whole list to the adapter through setData.
     */
    private void refreshAdapter(List<VoiceBean> list) {
        mAudioRecordAdapter.setData(list);
    }

    /**
     * The three popups share one dismiss pattern: each one's initWindow restores window alpha to
     * 1.0 and clears FLAG_DIM_BEHIND, which undoes what openPop sets.
     */
    private void initPop() {
        mSearchCluePop = new CommonPopupWindow(getContext(),R.layout.clue_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            private EditText mEditText;
            private RecyclerView mRvClue;
            private TextView mTv_cancel,mTv_confirm;
            private ImageView mIvNullView;
            private ClueAdapter mClueAdapter;
            private SmartRefreshLayout mSmartRefreshLayout;
            // True when the next response should replace the clue list (new search or pull
            // refresh), false when it should be appended (load more).
            private boolean isFirst = false;
            // Server page number requested with a size of limit; load more raises it, and downPage
            // lowers it again when that page fails or comes back empty.
            private int page = 1;
            private int limit = 20;
            private String keyword;
            // Shows the progress dialog only until the first non-null response; a new search sets
            // it back so each search shows progress once.
            private boolean isLoadOnce = true;
            @Override
            protected void initView() {
                View contentView = getContentView();
                mEditText = contentView.findViewById(R.id.et_input);
                mRvClue = contentView.findViewById(R.id.rv_clue);
                mTv_cancel = contentView.findViewById(R.id.tv_cancel);
                mTv_confirm = contentView.findViewById(R.id.tv_confirm);
                mIvNullView = contentView.findViewById(R.id.iv_null_view);
                mSmartRefreshLayout = contentView.findViewById(R.id.smartrefresh);
                initClueAdapter();
            }

            // A new search calls this again, so the RecyclerView gets a fresh, empty ClueAdapter
            // rather than one still holding the previous search's rows.
            private void initClueAdapter() {
                List<ClueListBean.ClueBean> list = new ArrayList<>();
                mClueAdapter = new ClueAdapter(list);
                mClueAdapter.bindToRecyclerView(mRvClue);
                // Tapping a row picks that clue for confirm, moves the tick to it, redraws all
                // rows and sets the confirm button to its active background.
                mClueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<ClueListBean.ClueBean> data = adapter.getData();
                        ClueListBean.ClueBean clueBean = (ClueListBean.ClueBean) data.get(position);
                        mClueId = clueBean.getId() + "";
                        mClueAdapter.setSelectPosition(position);
                        mClueAdapter.notifyDataSetChanged();
                        mTv_confirm.setBackground(getResources().getDrawable(R.drawable.btn_background));
                    }
                });
            }
            // Requests one page of clues matching keyword. Both success and error end the refresh
            // and load-more animations, so the layout stops spinning whatever happens.
            @SuppressLint("CheckResult")
            private void initClueData() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("page", page + "");
                stringMap.put("limit", limit + "");
                stringMap.put("keyword", keyword);
                mApi.getSearchClue(stringMap).compose(transformHttp()).doOnSubscribe(disposable -> {
                    if (isLoadOnce)showProgress();
                }).doOnNext(bean -> {
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }).doOnError(throwable -> {
                    hideProgress();
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                    if (!isFirst){
                       downPage();
                    }
                }).subscribe(bean -> {
                    // A null response changes nothing, and it also leaves isLoadOnce as it was.
                    if (bean == null) return;
                    isLoadOnce = false;
                    ClueListBean dataBean = bean.getData();
                    if (dataBean != null){
                        // An empty page returns before any view changes, so the old rows and the
                        // empty-state image stay as they were.
                        if(dataBean.getList() == null || dataBean.getList().size() <= 0) return;
                        mTv_confirm.setBackground(getResources().getDrawable(R.drawable.btn_background));
                        mIvNullView.setVisibility(View.GONE);
                        mRvClue.setVisibility(View.VISIBLE);
                        refreshAdapter(dataBean.getList());
                        // The ticked clue (the first one until a row is tapped) is preselected so
                        // confirm works without a tap on a row.
                        mClueId = mClueAdapter.getData().get(mClueAdapter.getSelectPosition()).getId() + "";
                    }else {
                        // A null data block on load more counts as the end of the results: a toast
                        // is shown and the page goes back; on a first page it shows the empty
                        // image.
                        if (!isFirst){
                            showToast("已经到底了！");
                            downPage();
                        }else {
                            mIvNullView.setVisibility(View.VISIBLE);
                            mRvClue.setVisibility(View.GONE);
                        }

                    }

                },throwable -> {
                    showToast(throwable.getMessage());
                });
            }

            // Replaces the rows on a first page and appends them otherwise; an empty list is
            // ignored.
            private void refreshAdapter(List<ClueListBean.ClueBean> list) {
                LogUtils.d("ceshi","数据长度 == >" + list.size());
                if (list == null || list.size() <= 0) return;
                LogUtils.d("ceshi","数据长度 == >" + list.size());
                if (isFirst){
                    mClueAdapter.setNewData(list);
                }else {
                    mClueAdapter.addData(list);
                }
            }

            @SuppressLint("CheckResult")
            @Override
            protected void initEvent() {
                mTv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                    }
                });
                // Dismisses first, so the sheet closes even when no clip or clue is picked and
                // nothing is sent.
                mTv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        if (TextUtils.isEmpty(voiceId) || TextUtils.isEmpty(mClueId)) return;
                        bindVoice(voiceId,mClueId);

                    }
                });
                // Only the keyboard's search action starts a query, and it resets page, mode and
                // progress flag before loading page 1 into a new adapter; true is returned for
                // every action.
                mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH){
                            keyword = mEditText.getText().toString();
                            isLoadOnce = true;
                            isFirst = true;
                            page = 1;
                            initClueAdapter();
                            initClueData();
                            hideInput();
                        }
                        return true;
                    }
                });

                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the box resets keyword and greys out confirm, and shows the
                        // empty image in place of the list; the loaded rows stay in the adapter.
                        if (mEditText.getText().toString().trim().equals("")){
                            keyword = "";
                            mIvNullView.setVisibility(View.VISIBLE);
                            mRvClue.setVisibility(View.GONE);
                            hideInput();
                            mTv_confirm.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
                        }
                    }
                });

                // Pull to refresh reloads page 1 with the current keyword, replacing the rows.
                mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        isFirst = true;
                        page = 1;
                        initClueData();
                    }
                });
                mSmartRefreshLayout.setEnableLoadMore(true);
                // Load more appends the next page; on failure or a null data block the page number
                // is moved back by downPage.
                mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        isFirst = false;
                        page ++;
                        initClueData();
                    }
                });
            }
            // Stops at 0, so repeated failures cannot push the page number below zero.
            public void downPage(){
                if (page == 0) return;
                page --;
            }
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(attributes);
                    }
                });
            }
        };
        // Rename dialog: OK sends the trimmed text with voiceId, and the dialog closes only when
        // updateVoiceName gets status "0", so the text stays for another try.
        mEditextPop = new CommonPopupWindow(getContext(),R.layout.pop_editext_layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
            private View mLl_cancel,mLl_ok;
            @Override
            protected void initView() {
                View contentView = getContentView();
                mLl_cancel = contentView.findViewById(R.id.ll_cancel);
                mLl_ok = contentView.findViewById(R.id.ll_ok);
                mEditText = contentView.findViewById(R.id.et_context);
            }

            @Override
            protected void initEvent() {
                mLl_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateVoiceName(voiceId,mEditText.getText().toString().trim());
                    }
                });
                mLl_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                    }
                });
            }
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(attributes);
                    }
                });
            }
        };

        // Shown after a clip is linked to a clue; one option opens that clue's web page and the
        // other just closes the dialog and stays on the list.
        mBindSuccessCallPop = new CommonPopupWindow(getContext(),R.layout.pop_bind_success_layout,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) {
            private TextView mTv_ClueDetail,mTv_voice_list;
            @Override
            protected void initView() {
                View contentView = getContentView();
                mTv_ClueDetail = contentView.findViewById(R.id.tv_clue_detail);
                mTv_voice_list = contentView.findViewById(R.id.tv_voice_list);
            }

            @Override
            protected void initEvent() {
                mTv_ClueDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                        NetParamBean netParam = NetParam.getNetParam();
                        // The page URL carries the clue id plus token, timestamp and sign read
                        // from NetParam at click time.
                        String clueDetailUrl = NetContent.H5BASEURL + "saas/clueDetail.html?" + "id" + "=" + mClueId + "&" + "token" + "=" + netParam.getToken() + "&" + "timestamp" + "=" + netParam.getTimestamp() + "&" + "sign" + "=" + netParam.getSign();
                        ARouteUtils.ARouteToBrowserActivity(getContext(),null,clueDetailUrl,null,null,false);
                    }
                });
                mTv_voice_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPopupWindow().dismiss();
                    }
                });
            }
            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(attributes);
                    }
                });
            }
        };
    }

    /**
     * Toggles the soft keyboard with HIDE_NOT_ALWAYS, called after a search and when the search
     * box is emptied.
     */
    private void hideInput() {
        InputMethodManager inputManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the given popup at the bottom of the screen anchored on the bottom bar and dims this
     * window to alpha 0.3; the popup's dismiss listener restores it.
     */
    private void openPop(PopupWindow pop) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置popWindow的显示和消失动画
        pop.setAnimationStyle(R.style.animTranslate);
        pop.showAtLocation(rl_bottom, Gravity.BOTTOM, 0, 0);
        // 设置背景颜色变暗
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //设置PopupWindow弹出窗体的背景
        getWindow().setAttributes(lp);
    }

    /**
     * Toggles batch-delete mode from the title bar. Entering it stops playback and shows a
     * disabled delete button in place of the bottom bar; leaving it restores the bar, and the
     * adapter is told either way.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onRightClick(View view) {
        isDelete = !isDelete;

        if (isDelete){

            setRightTitle("取消");
            if (mMusicBinder != null){
                if (mAudioRecordAdapter != null) mAudioRecordAdapter.updatePlayIcon(false);
                mMusicBinder.stopMusic();
            }
            tvDeleteBtn.setEnabled(false);
            tvDeleteBtn.setBackground(getResources().getDrawable(R.drawable.btn_background_gray));
            tvDeleteBtn.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
        }else {
            setRightTitle("编辑");
            tvDeleteBtn.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);
        }
        mAudioRecordAdapter.isShowDelete(isDelete);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_record_layout;
    }

    @OnClick({R.id.iv_play,R.id.tv_delete,R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
               // Recording needs RECORD_AUDIO; when it is granted, playback stops and
               // RecordActivity opens for a result, otherwise the audio and storage permissions
               // are requested.
               if (ContextCompat.checkSelfPermission(this,
                       Manifest.permission.RECORD_AUDIO)
                       == PackageManager.PERMISSION_GRANTED){
                   updateAudioRecord();
                   ARouter.getInstance().build("/audio/RecordActivity").navigation(this,DEFAULT_RECORD_REQUEST_CODE);
               }else {
                   ActivityCompat.requestPermissions(this,
                           new String[]{Manifest.permission.RECORD_AUDIO,
                                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                   Manifest.permission.READ_EXTERNAL_STORAGE},
                           DEFAULT_REQUEST_CODE);
               }
                break;
        }
    }

    /**
     * Collapses the open row, resets its play icon and stops playback, but only once the binder
     * exists, since nothing can be playing before that.
     */
    private void updateAudioRecord() {
        if (mMusicBinder != null){
            if (mAudioRecordAdapter != null) {
                mAudioRecordAdapter.hideExpand();
                mAudioRecordAdapter.updatePlayIcon(false);
            }
            mMusicBinder.stopMusic();
        }
    }



    /**
     * Sends the new name; on status "0" it writes the name into the row saved in position, with 0
     * as the clue argument, and closes the dialog.
     */
    @SuppressLint("CheckResult")
    public void updateVoiceName(String voiceId,String voiceName){
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("voice_id",voiceId);
        stringMap.put("voice_name",voiceName);
        mApi.updateVoice(stringMap).compose(transformHttp()).subscribe(new Consumer<BaseBean<String>>() {
            @Override
            public void accept(BaseBean<String> bean) throws Exception {
               if (bean != null && bean.getStatus().equals("0")){
                   mAudioRecordAdapter.setUpdateItemData(voiceName,0,position);
                   mEditextPop.getPopupWindow().dismiss();
               }
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * Links a clip to a clue; on status "0" it opens the success dialog and stores the clue id on
     * the saved row, passing null because the name does not change.
     */
    @SuppressLint("CheckResult")
    public void bindVoice(String voiceId,String clueId){
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("voice_id",voiceId);
        stringMap.put("clue_id",clueId);
        mApi.bindVoice(stringMap).compose(transformHttp()).subscribe(new Consumer<BaseBean<String>>() {
            @Override
            public void accept(BaseBean<String> bean) throws Exception {
                if (bean != null && bean.getStatus().equals("0")){
                    CommonPopupWindowUtil.openPop(AudioRecordActivity.this,mBindSuccessCallPop
                            .getPopupWindow(),rvAudioList, Gravity.CENTER, R.style.animAlpha );
                    mAudioRecordAdapter.setUpdateItemData(null,Integer.parseInt(clueId),position);
                }
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * Takes one id or a comma-separated list; for ids 12 and 34 the caller builds "[12, 34]" from
     * the list and strips the brackets to send "12, 34". Status "0" reloads the whole list.
     */
    @SuppressLint("CheckResult")
    public void deleteVoice(String voiceIdList){
        mApi.DeleteVoice(voiceIdList).compose(transformHttp()).subscribe(new Consumer<BaseBean<String>>() {
            @Override
            public void accept(BaseBean<String> bean) throws Exception {
               if (bean != null && bean.getStatus().equals("0")){
                   isShowOne = false;
                   initVoiceList();
               }
            }
        }, throwable -> showToast(throwable.getMessage()));
    }

    /**
     * DEFAULT_REQUEST_CODE carries the clue_id returned by AddClueActivity, which is applied to
     * the saved row only when it is not empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case DEFAULT_REQUEST_CODE:
                if (resultCode == RESULT_OK){
                    LogUtils.d("clueid == >" );
                    if (data != null){
                        String clue_id = data.getStringExtra("clue_id");
                        LogUtils.d("clueid == >" + clue_id);
                        if (mAudioRecordAdapter != null && !TextUtils.isEmpty(clue_id)) {
                            mAudioRecordAdapter.setUpdateItemData(null,Integer.parseInt(clue_id),position);
                        }
                    }
                }
                break;
            case DEFAULT_RECORD_REQUEST_CODE:
                if (resultCode == RESULT_OK){
                    // A finished recording rebuilds the adapter and reloads the list from the
                    // server, so the new clip appears without the old adapter's row state.
                    isShowOne = true;
                    initAdapter();
                    initVoiceList();
                }
                break;
        }

    }
    /**
     * Binder link to MusicService; a disconnect is ignored, so mMusicBinder keeps its last value.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d("是否连接了: onServiceConnected");
            mMusicBinder = (MusicService.MusicBinder)service;
            // Prepares the URL from the tap that started the bind. The progress listener is
            // attached only here and only when a URL is stored, and the adapter is updated on the
            // UI thread.
            if (mAudioRecordAdapter != null && !TextUtils.isEmpty(url)){
                mMusicBinder.setMusicData(url,mAudioRecordAdapter);
                mMusicBinder.PrepareMusic();
                mMusicBinder.setItemOnClickListener(new ItemOnClickListener() {
                    @Override
                    public void onSeekProgressView(String currentTime, int seekProgress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mAudioRecordAdapter != null){
                                    mAudioRecordAdapter.updateItemHolder(currentTime,null,0,seekProgress);
                                }
                            }
                        });
                    }
                });
            }
        }
    };
    /**
     * Starts the service once, so it is not tied only to the binding, then binds with
     * BIND_AUTO_CREATE; isBind makes any later call return at once.
     */
    private void bindService() {
        if (isBind) {
            return;
        }
        if (mServiceIntent == null) {
            mServiceIntent = new Intent(this, MusicService.class);
            startService(mServiceIntent);
        }
        LogUtils.d("bind: "+isBind);
        if (!isBind) {
            isBind = true;
            bindService(mServiceIntent, conn, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Unbinds and then stops the service, but only when it was started here, which is what
     * mServiceIntent being set means.
     */
    private void destoryService() {
        if (mServiceIntent != null){
            if (conn != null) {
                unbindService(conn);
                stopService(mServiceIntent);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * Playback stops whenever the screen is left, so audio does not keep going in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        if (mMusicBinder != null ) mMusicBinder.stopMusic();
    }

    /**
     * Stops playback before the service is unbound and stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMusicBinder != null ) mMusicBinder.stopMusic();
        destoryService();
    }
}
