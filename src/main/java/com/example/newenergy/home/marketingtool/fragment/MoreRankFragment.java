/*
 * Shows one ranking list, and the fragment's title picks the ranking kind. newInstance puts the
 * title into the arguments and onCreate reads it back. init then maps the title to queryType,
 * builds the adapter and calls onRefresh. onRefresh sends a viewMore request that also carries
 * MoreRankActivity's deptType and type. On success it replaces the list and shows the user's own
 * rank through showMyRank.
 */
package com.example.newenergy.home.marketingtool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.newenergy.R;
import com.example.newenergy.base.BaseFragment;
import com.example.newenergy.home.marketingtool.activity.MoreRankActivity;
import com.example.newenergy.home.marketingtool.adapter.MoreRankAdapter;
import com.example.newenergy.home.marketingtool.bean.RequestViewMore;
import com.example.newenergy.home.marketingtool.bean.ResponseViewMore;
import com.example.newenergy.labage.utils.RetrofitUtils;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;

public class MoreRankFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.me_rl)
    RelativeLayout meRl;
    /**
     * Makes init a one-time setup. Any later call returns at once, without rebuilding the adapter
     * or reloading.
     */
    boolean isLoadOnce;
    String title;
    MoreRankAdapter adapter;
    /**
     * Stays 0 when the title matches none of the four labels, and that 0 is then sent as the query
     * type.
     */
    int queryType;

    public static MoreRankFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MoreRankFragment fragment = new MoreRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }

    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        if (isLoadOnce) {
            return;
        }
        // TextUtils.equals is null-safe, so a missing title falls through every branch and leaves
        // queryType at 0.
        if (TextUtils.equals("分享数", title)) {
            queryType = 1;
        }else if (TextUtils.equals("浏览数", title)) {
            queryType = 2;
        }else if (TextUtils.equals("线索数", title)) {
            queryType = 3;
        }else if (TextUtils.equals("咨询数", title)) {
            queryType = 4;
        }
        isLoadOnce = true;
        // The adapter is given an oval drawable filled with color_ff2d80ff along with the title.
        // It starts empty until the first response arrives.
        adapter = new MoreRankAdapter(new ArrayList<>(), new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval).setSolidColor(getResources().getColor(R.color.color_ff2d80ff)).build(),title);
        adapter.bindToRecyclerView(rv);
        adapter.setEnableLoadMore(true);
        onRefresh();
    }

    @SuppressLint("CheckResult")
    public void onRefresh() {
        RequestViewMore requestViewMore = new RequestViewMore();
        // deptType and type are read from MoreRankActivity at request time, so they must be set
        // before onRefresh runs.
        requestViewMore.setDeptType(MoreRankActivity.deptType);
        requestViewMore.setQueryType(queryType);
        requestViewMore.setType(MoreRankActivity.type);
        RetrofitUtils.Api()
                .viewMore(requestViewMore)
                .compose(transformHttp(false))
                .subscribe(s -> {
                    // A null response or null data leaves the current rows and own-rank row
                    // unchanged. A failure only shows its message.
                    if (s != null&&s.getData()!=null) {
                        ResponseViewMore data = s.getData();
                        // Headers are cleared before the new data goes in, so repeated refreshes
                        // do not stack old headers.
                        adapter.removeAllHeaderView();
                        showMyRank(data.getMy());
                        adapter.setNewData(data.getList());
                    }
                }, t -> {
                    showToast(t.getMessage());
                });
    }

    private void showMyRank(ResponseViewMore.MyBean data) {
        // Index 0 counts as having no rank and hides the row. For example, index 2 gets the medal
        // background and color_ffff8d00 text, while index 4 gets the oval with white text.
        if (data!=null&&data.getIndex() != 0) {
            meRl.setVisibility(View.VISIBLE);
            TextView indexTv = meRl.findViewById(R.id.BLTextView);
            indexTv.setText(String.valueOf(data.getIndex()));
            TextView shareTv = meRl.findViewById(R.id.share_tv);
            // The label is the title with the count appended directly, with no separator, so a
            // count of 12 shows the title followed by 12.
            shareTv.setText(title+data.getNum());
            if (data.getIndex() <= 3) {
                indexTv.setBackground(getResources().getDrawable(R.mipmap.medal));
                indexTv.setTextColor(getResources().getColor(R.color.color_ffff8d00));
            } else {
                indexTv.setBackground(new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval).setSolidColor(getResources().getColor(R.color.color_ff2d80ff)).build());
                indexTv.setTextColor(getResources().getColor(R.color.white));

            }
        }else {
            meRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_rank;
    }
}
