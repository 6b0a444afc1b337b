/*
 * Shows a grid of picture or video paths followed by an "add" cell while fewer than selectMax
 * entries are held. The add cell hands taps to onAddPicClickListener. Media cells can show a
 * delete icon that reports the bound position to OnDeleteClickListener. Tapping a picture opens a
 * preview over mLocallist, and tapping a video's play icon opens the path in a player. mMediaList
 * and mLocallist are kept index-aligned by setMediaList, remove and delete.
 */
package com.example.newenergy.labage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.labage.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.camera.GlideEngine;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final String TAG = "PictureSelector";

    /**
     * 添加按钮类型
     */
    public static final int TYPE_CAMERA = 1;
    /**
     * 图片类型
     */
    public static final int TYPE_PICTURE = 2;
    /**
     * 是否显示删除按钮
     */
    private boolean isShowDelete = false;
    /**
     * True means entries are pictures, previewed from mLocallist with the play icon hidden; false
     * means videos, shown with a play icon and no mirror list.
     */
    private boolean isImage = false;
    private LayoutInflater mInflater;

    private List<String> mMediaList = new ArrayList<>();
    /**
     * 选择最大图片数
     */
    private int selectMax = 9;

    private OnItemClickListener mItemClickListener;
    private OnDeleteClickListener deleteListener;
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * Mirrors mMediaList as LocalMedia for the preview: rebuilt in setMediaList, and delete and
     * remove take the same entry out of both.
     */
    private List<LocalMedia> mLocallist = new ArrayList<>();

    private Context mContext;

    /**
     * The add-cell click calls this listener directly, so it must not be null once that cell can
     * be tapped.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, boolean isImage) {
        this.mContext = context;
        this.isImage = isImage;
        mInflater = LayoutInflater.from(mContext);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void delete(int position) {

        try {
            // Removes the entry, then notifyItemRangeChanged rebinds every row from position on so
            // their delete listeners capture the shifted indexes. For example, deleting index 1 of
            // [a, b, c] rebinds c as index 1. Exceptions are printed and swallowed.
            if (position != RecyclerView.NO_POSITION && mMediaList.size() > position) {

                remove(position);

                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mMediaList.size());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMediaList(List<String> list) {
        // Keeps the given list itself, not a copy, so later remove calls also change the caller's
        // list.
        this.mMediaList = list;
        if (isImage) {
            mLocallist.clear();
            for (String url : mMediaList) {
                LocalMedia localMedia = new LocalMedia();
                // Paths are trimmed for the preview, matching the trim done when rows bind.
                localMedia.setPath(url.trim());
                mLocallist.add(localMedia);
            }

        }
        notifyDataSetChanged();
    }

    public List<String> getData() {
        // A null list yields a new empty list that is not stored.
        return mMediaList == null ? new ArrayList<>() : mMediaList;
    }

    /**
     * Changes the data only; delete is the variant that also notifies the RecyclerView.
     */
    public void remove(int position) {
        if (mMediaList != null && position < mMediaList.size()) {
            mMediaList.remove(position);
            if (isImage && mLocallist.size() > position) {
                mLocallist.remove(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add cell while there is room. With 3 entries and selectMax 9
        // the count is 4, and position 3 is the add cell. With 9 entries the count is 9 and no add
        // cell appears.
        if (mMediaList.size() < selectMax) {
            return mMediaList.size() + 1;
        } else {
            return mMediaList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            //如果当前的位置等于选中图片的数量就展示添加图片按钮
            return TYPE_CAMERA;
        } else {
            //否则展示图片按钮
            return TYPE_PICTURE;
        }
    }

    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new GridImageAdapter.ViewHolder(view);
    }


    /**
     * 判断当前位置是否展示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // Both branches give mMediaList.size(), so the add cell is the index just past the last
        // entry.
        int size;
        if (mMediaList.size() == 0) {
            size = 0;
        } else {
            size = mMediaList.size();
        }
        return position == size;
    }

    @Override
    public void onBindViewHolder(GridImageAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.icon_add_image);
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
        } else {
            if (isShowDelete) {
                holder.mIvDel.setVisibility(View.VISIBLE);
            } else {
                holder.mIvDel.setVisibility(View.GONE);
            }
            // The position captured here is the one at bind time, which is why delete rebinds the
            // rows after a removal.
            holder.mIvDel.setOnClickListener(view -> deleteListener.onDeleteClick(position));
            String path = mMediaList.get(position).trim();
            LogUtils.d("ceshi", "加载url == >" + path);
            // Empty paths skip Glide, leaving whatever image the recycled view already held.
            if (path != null && !path.equals("")) {
                LogUtils.d("ceshi", "path == >" + path);
                Glide.with(mContext)
                        .load(path)
                        .placeholder(R.color.gray_9e)
                        .into(holder.mImg);
            }

            holder.ivPlay.setVisibility(isImage ? View.GONE : View.VISIBLE);
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the context to Activity, so the adapter must be built with an Activity
                    // for this tap to work.
                    PictureSelector.create((Activity) mContext).themeStyle(R.style.picture_default_style).externalPictureVideo(path);
                }
            });

            if (isImage) {
                holder.mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the preview at this row's index over mLocallist, which lines up
                        // with mMediaList because both lists are changed together.
                        PictureSelector.create((Activity) mContext).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mLocallist);

                    }
                });
            }

            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // Reads the position at tap time, so it stays correct even if rows have
                    // shifted since binding.
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        ImageView ivPlay;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            ivPlay = view.findViewById(R.id.iv_play);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 设置是否显示删除图标
     */
    public void setDeleteVisible(boolean isShowDelete) {
        // Rebinds every row so each media cell shows or hides its delete icon.
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }


    public void setOnDeleteClickListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
