/*
 * Shows a list of voice recordings. Tapping a row expands a player bar under it, and keepOne keeps
 * at most one row expanded, while delete mode swaps expansion for checkboxes. The adapter plays
 * nothing itself: taps go out through ItemOnClickListener, and the host pushes time, progress and
 * play state back through updateItemHolder and updatePlayIcon, which write only to expandedHolder.
 * isPlaying is shared by the play button, the delete button and updatePlayIcon, and mCheckStates
 * holds the checked rows whose count goes to onEditItem. setData must run with a non-null list
 * before delete mode is shown, because a bind in that mode reads a checkedFlags entry for its
 * position.
 */
package com.example.newenergy.labage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.example.newenergy.R;
import com.example.newenergy.labage.bean.VoiceBean;
import com.example.newenergy.labage.interfaces.ItemOnClickListener;
import com.example.newenergy.labage.other.ExpandableViewHoldersUtil;
import com.example.newenergy.labage.utils.DateUtils;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.OnMultiClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecordAdapter extends RecyclerView.Adapter<AudioRecordAdapter.ViewHolder> {
    /**
     * Finds every child view once per inflated row, and getExpandView hands the bottom control bar
     * to the expand helper.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {
        private final TextView mTv_current_time;
        private final ImageView mIv_play_up;
        private final TextView mEdt_title;
        private final TextView mTv_date;
        private final TextView mTv_time;
        private final RelativeLayout mRl_main;
        private final TextView mTv_all_time;
        private final ImageView mIv_play;
        private final SeekBar mSeekBar;
        private final ImageView mIv_play_down;
        private final RelativeLayout mRl_bottom;
        private final TextView mTv_attention;
        private final TextView mTv_addclue;
        private final ImageView mIv_edit;
        private final AppCompatCheckBox mCheckBox;
        private final ImageView mIv_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mEdt_title = itemView.findViewById(R.id.edt_title);
            mTv_date = itemView.findViewById(R.id.tv_date);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mRl_main = itemView.findViewById(R.id.rl_main);
            mTv_all_time = itemView.findViewById(R.id.tv_all_time);
            mTv_current_time = itemView.findViewById(R.id.tv_current_time);
            mIv_play = itemView.findViewById(R.id.iv_play);
            mSeekBar = itemView.findViewById(R.id.track_seek_bar);
            mIv_play_up = itemView.findViewById(R.id.iv_play_up);
            mIv_play_down = itemView.findViewById(R.id.iv_play_down);
            mRl_bottom = itemView.findViewById(R.id.rl_bottom);
            mTv_attention = itemView.findViewById(R.id.tv_attention);
            mTv_addclue = itemView.findViewById(R.id.tv_add_clue);
            mIv_edit = itemView.findViewById(R.id.iv_edit);
            mCheckBox = itemView.findViewById(R.id.cb_select);
            mIv_delete = itemView.findViewById(R.id.iv_delete);
        }

        @Override
        public View getExpandView() {
            return mRl_bottom;
        }

        /**
         * Passes this holder and its position to keepOne, which applies the expanded state for
         * that position.
         */
        public void bind(int position) {
            keepOne.bind(this, position);
        }
    }

    private List<VoiceBean> mVoiceBeanList = new ArrayList<VoiceBean>();
    private Context mContext;
    /**
     * Positions currently checked in delete mode. Unchecking removes the key, so size() is the
     * number checked: checking rows 0 and 2, then unchecking 0, reports 1.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * 控制同时只展开一个item
     */
    ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneHolder<ViewHolder>();
    private ItemOnClickListener itemOnClickListener;
    /**
     * Flipped by the play button, cleared by the delete button and overwritten by updatePlayIcon.
     * The row click also reads it to decide whether to stop playback first.
     */
    private boolean isPlaying;


    /**
     * 展开CheckBox的时候判断里面有没有被选中的item
     */
    private HashMap<Integer, Boolean> checkedFlags;
    /**
     * Holder of the expanded row while it is on screen, else null. Progress, time and icon updates
     * are written here, not to a row looked up by position.
     */
    private AudioRecordAdapter.ViewHolder expandedHolder;
    /**
     * True while in delete mode. It is set only by isShowDelete and read on each bind.
     */
    private boolean isShow;

    public AudioRecordAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_audiorecord_layout, parent, false);
        return new ViewHolder(view);
    }

    //保存展开条目的实例
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VoiceBean voiceBean = mVoiceBeanList.get(position);
        holder.bind(position);
        // Only the expanded row takes the player's updates; a recycled view of it no longer does.
        if (holder.getExpandView().getVisibility() == View.VISIBLE) {
            this.expandedHolder = holder;
        } else if (expandedHolder == holder) {
            expandedHolder = null;
        }
        //如果是true就走删除模式，不是就走展开模式
        if (isShow) {
            // The tag carries the position into the listener, which uses it as the key for
            // mCheckStates.
            holder.mCheckBox.setTag(position);
            // A new listener is attached before setChecked below. If the restored value differs
            // from the box's current state, the listener runs: it writes the same value back to
            // checkedFlags, updates mCheckStates and sends the count to onEditItem.
            holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // checkedFlags keeps each position's value across rebinds, and that value is
                    // what setChecked restores.
                    checkedFlags.put(position, isChecked);
                    int taggedPosition = (Integer) buttonView.getTag();
                    if (isChecked) {
                        mCheckStates.put(taggedPosition, true);
                    } else {
                        mCheckStates.delete(taggedPosition);
                    }
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onEditItem(mCheckStates.size());
                    }
                }
            });
            // The stored Boolean is unboxed here, so checkedFlags must hold an entry for this
            // position; setData creates one per item.
            holder.mCheckBox.setChecked(checkedFlags.get(position));
            // Disabling the row keeps taps from expanding it while checkboxes are shown.
            holder.mRl_main.setEnabled(false);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            /**
             * 设置展开事件
             */
            holder.mRl_main.setEnabled(true);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mRl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the host to stop before switching if a row is already expanded or audio
                    // is playing.
                    if (expandedHolder != null || isPlaying) {
                        if (itemOnClickListener != null) {
                            itemOnClickListener.onItemStop();
                        }
                    }
                    // After the toggle, expandedHolder points at this row whether it opened or
                    // closed. The row's URL is sent to be prepared on every tap.
                    keepOne.toggle(holder);
                    expandedHolder = holder;
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onItemPrepared(voiceBean.getUrl());
                    }
                }
            });
        }
        holder.mEdt_title.setText(voiceBean.getVoice_name());
        holder.mTv_date.setText(voiceBean.getCreated_at());
        holder.mTv_time.setText(voiceBean.getRun_time());
        //设置编辑标题的点击事件
        holder.mIv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the title, id and position to the host for editing, then asks it to stop
                // playback.
                itemOnClickListener.onEditTitleClick(voiceBean.getVoice_name(), voiceBean.getVoice_id(), position);
                itemOnClickListener.onItemStop();
            }
        });

        //判断是否已经关注客户，如果已经关注了就不能添加了，
        if (voiceBean.getClue_id() != 0) {//如果有值当前语音已经添加过关注客户了
            // A non-zero clue id means the recording is already linked, so both buttons turn gray
            // and are disabled. Disabling also keeps a listener left over from an earlier bind of
            // this view from firing.
            holder.mTv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.gray_attention_customer));
            holder.mTv_addclue.setBackground(mContext.getResources().getDrawable(R.drawable.gray_add_clue));
            holder.mTv_attention.setEnabled(false);
            holder.mTv_addclue.setEnabled(false);
        } else {
            // Re-enables both buttons and restores their colors, since a recycled view may come
            // from a disabled row.
            holder.mTv_attention.setEnabled(true);
            holder.mTv_addclue.setEnabled(true);
            holder.mTv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.attention_customer));
            holder.mTv_addclue.setBackground(mContext.getResources().getDrawable(R.drawable.add_clue));
            holder.mTv_addclue.setOnClickListener(new View.OnClickListener() {//点击执行添加跟进记录事情
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onAddClueClick(voiceBean.getVoice_id(), position);
                    }
                }
            });
            holder.mTv_attention.setOnClickListener(new View.OnClickListener() {//点击执行添加关注客户事件
                @Override
                public void onClick(View v) {
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onAttentionClick(voiceBean.getVoice_id(), position);
                    }
                }
            });
        }


        //删除当前语音，交给接口处理
        holder.mIv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    // Toggles this row's bar, then stops a playing recording before the host is
                    // asked to delete by voice id.
                    keepOne.toggle(holder);
                    if (isPlaying) {
                        isPlaying = false;
                        itemOnClickListener.onItemStop();
                    }
                    itemOnClickListener.onDeleteItem(voiceBean.getVoice_id());
                }
            }
        });

        //切换播放状态并更改图标
        holder.mIv_play.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The icon follows the local flag at once. The host is then told the new state and
                // may later reset it through updatePlayIcon.
                isPlaying = !isPlaying;
                if (isPlaying) {
                    holder.mIv_play.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_stop_audio_record));
                } else {
                    holder.mIv_play.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_play_audio_record));
                }
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemPlaying(isPlaying);
                }
            }
        });
        //拖动圆点时，移动到对应位置
        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes to expandedHolder rather than this row, so the time shows on the expanded row.
                if (expandedHolder.mTv_current_time != null) {
                    expandedHolder.mTv_current_time.setText(DateUtils.getFormatHMS(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (itemOnClickListener != null) {
                    // The start of a drag passes -1, and the release passes the bar's final
                    // progress, so the host gets one target value per drag.
                    itemOnClickListener.onSeekTouch(true, -1);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onSeekTouch(false, seekBar.getProgress());
                }
            }
        });
        //设置上一首点击事件
        holder.mIv_play_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemUp();
                }
            }
        });
        //设置下一首的监听事件
        holder.mIv_play_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemDown();
                }
            }
        });

        //刷新过单条数据后，重新准备当前语音
        // Only once: the flag is for the changed row's next bind, not for every later one.
        if (isLoadOldInfo) {
            isLoadOldInfo = false;
            if (itemOnClickListener != null) {
                // The first row bound after setUpdateItemData consumes the flag, so that row's URL
                // is the one prepared again.
                itemOnClickListener.onItemPrepared(voiceBean.getUrl());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mVoiceBeanList.size();
    }

    /**
     * 加载完数据，需要将全部的录音项设置未选中
     */
    public void setData(List<VoiceBean> voiceList) {
        // A null list leaves the adapter empty but keeps the previous checkedFlags.
        mVoiceBeanList.clear();
        if (voiceList != null) {
            mVoiceBeanList.addAll(voiceList);
            // A fresh map holds false for each index; three items give {0=false, 1=false,
            // 2=false}. Every row therefore starts unchecked, and a delete-mode bind finds its
            // entry.
            checkedFlags = new HashMap<Integer, Boolean>();
            for (int i = 0; i < voiceList.size(); i++) {
                checkedFlags.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新过单条数据后为true, until the next bind clears it
     */
    private boolean isLoadOldInfo;


    /**
     * 默认展开第一个item
     */
    public void setShowOneHolder() {
        // Gives position 0 to keepOne as the opened row. Nothing is redrawn here, so the bar shows
        // on that row's next bind.
        keepOne.setOpened(0);
    }

    public void setUpdateItemData(String voiceName, int clueId, int lastPlayedPosition) {
        isLoadOldInfo = true;
        // lastPlayedPosition must be a valid index into the list. The bean is changed in place,
        // and a clue id of 0 or an empty name leaves that field as it was.
        VoiceBean voiceBean = mVoiceBeanList.get(lastPlayedPosition);
        if (clueId != 0) {
            voiceBean.setClue_id(clueId);
        }
        if (!TextUtils.isEmpty(voiceName)) {
            voiceBean.setVoice_name(voiceName);
        }
        // Stores back the same object that get returned, then redraws only that row, whose bind
        // sees isLoadOldInfo set.
        mVoiceBeanList.set(lastPlayedPosition, voiceBean);
        notifyItemChanged(lastPlayedPosition);
        if (itemOnClickListener != null) {
            // The URL is prepared here and, through isLoadOldInfo, once more when the changed row
            // is rebound.
            itemOnClickListener.onItemPrepared(voiceBean.getUrl());
        }
    }

    /**
     * 更新当前item的播放时间和进度
     */
    public void updateItemHolder(String currentTime, String allTime, int maxSeek, int seekProgress) {
        LogUtils.d("expandedHolder is null" + (expandedHolder == null));
        // Each value is applied only if it is present and a holder exists, so zero or empty means
        // leave as is. updateItemHolder("00:05", null, 0, 0) changes just the current time text,
        // and a progress of 0 is never written.
        if (!TextUtils.isEmpty(currentTime) && expandedHolder != null) {
            expandedHolder.mTv_current_time.setText(currentTime);
        }
        if (!TextUtils.isEmpty(allTime) && expandedHolder != null) {
            expandedHolder.mTv_all_time.setText(allTime);
        }
        if (maxSeek != 0 && expandedHolder != null) {
            expandedHolder.mSeekBar.setMax(maxSeek);
        }
        if (seekProgress != 0 && expandedHolder != null) {
            expandedHolder.mSeekBar.setProgress(seekProgress);
        }

    }

    //根据播放的状态去调用更换item中的播放按钮
    public void updatePlayIcon(boolean isPlaying) {
        // The flag is stored even when no row is expanded, so the next play tap toggles from the
        // host's state.
        this.isPlaying = isPlaying;
        if (isPlaying) {
            if (expandedHolder != null) {
                expandedHolder.mIv_play.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_stop_audio_record));
            }
        } else {
            if (expandedHolder != null) {
                expandedHolder.mIv_play.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_play_audio_record));
            }
        }

    }


    /**
     * 隐藏展示音频底部控制栏
     */
    public void hideExpand() {
        // Collapses the bar only if it is showing, then redraws every row.
        if (expandedHolder != null) {
            if (expandedHolder.mRl_bottom.getVisibility() == View.VISIBLE) {
                keepOne.toggle(expandedHolder);
            }
        } else {
            expandedHolder = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 切换删除模式，并收起展开的条目
     *
     * @param isShow
     */
    public void isShowDelete(boolean isShow) {
        // Entering delete mode collapses the expanded row. Otherwise expandedHolder is cleared, and
        // updates go nowhere until the expanded row is bound again.
        this.isShow = isShow;
        if (expandedHolder != null && isShow) {//删除模式下收起展开的条目
            if (expandedHolder.mRl_bottom.getVisibility() == View.VISIBLE) {
                keepOne.toggle(expandedHolder);
            }
        } else {
            expandedHolder = null;
        }
        notifyDataSetChanged();
    }

    /**
     * 清空我们编辑模式选中的条目
     */
    public void clearStatusArray() {
        // Clears only the checked-position set. The checkedFlags values and the checkboxes are left as
        // they are.
        this.mCheckStates.clear();
    }


    /**
     * Returns the live map, not a copy, so callers see and change the adapter's checked values. It
     * is null until setData gets a non-null list.
     */
    public Map<Integer, Boolean> getAdapterMap() {
        if (checkedFlags != null) {
            return checkedFlags;
        } else {
            return null;
        }
    }

    /**
     * Returns the live list backing the rows, so changes a caller makes show only after a notify
     * call.
     */
    public List<VoiceBean> getAdapterData() {
        if (mVoiceBeanList != null) {
            return mVoiceBeanList;
        } else {
            return null;
        }
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

}
