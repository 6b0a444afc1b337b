/*
 * Shows a settings-style row that inflates arrow_item_mine and fills its icon, title and divider
 * from XML attributes. Every constructor runs init, so rows built in code and rows inflated from
 * XML are set up the same way. After setup the title can be changed, and a click callback can be
 * attached.
 */
package com.example.newenergy.labage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.example.newenergy.R;

public class ArrowItemMineView extends RelativeLayout {
    private View mView;
    private ImageView iv_Icon;
    private TextView tv_Title;
    private int mIcon;
    private String mTitleStr;
    private RelativeLayout mRl_arrow;
    private boolean mIsShowLine;
    private View mLine;


    public ArrowItemMineView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ArrowItemMineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ArrowItemMineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArrowItemMineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemMineView);
        mTitleStr = typedArray.getString(R.styleable.ArrowItemMineView_titleStr);
        // Without an icon attribute the row shows icon_mine_info.
        mIcon = typedArray.getResourceId(R.styleable.ArrowItemMineView_icon, R.drawable.icon_mine_info);
        // The divider line is shown unless isShowLine is set to false.
        mIsShowLine = typedArray.getBoolean(R.styleable.ArrowItemMineView_isShowLine,true);
        // The TypedArray is recycled once every attribute has been read.
        typedArray.recycle();

        // Inflating with this as parent but not attached lets the layout's root params apply; the
        // view is then added explicitly by addView below.
        mView = LayoutInflater.from(context).inflate(R.layout.arrow_item_mine, this, false);
        iv_Icon = mView.findViewById(R.id.iv_icon);
        tv_Title = mView.findViewById(R.id.tv_title);
        mRl_arrow = mView.findViewById(R.id.rl_arrow);
        mLine = mView.findViewById(R.id.line1);
        if(!mIsShowLine){
            mLine.setVisibility(GONE);
        }

        iv_Icon.setImageResource(mIcon);
        tv_Title.setText(mTitleStr);

        addView(mView);
    }
    /**
     * Both the shown text and mTitleStr change only when init has found the title view.
     */
    public void setTitleStr(String titleStr){
        if (tv_Title != null){
            tv_Title.setText(titleStr);
            mTitleStr = titleStr;
        }
    }

    private onItemClickListener listener;

    /** A tap anywhere on the item calls the listener. */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
        // The lambda reads the field on each tap, so a later call replaces the listener. Passing
        // null leaves the row clickable but does nothing.
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onClick();
            }
        });
    }

    public interface onItemClickListener {
        void onClick();
    }
}
