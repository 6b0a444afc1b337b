/*
 * Binds a ranking list in which each row shows the user name, the rank index in a badge, and the
 * configured title followed by the item's number. Rows ranked 1 to 3 get a medal background with
 * orange text; the rest get the blue drawable passed to the constructor with white text. The medal
 * and both colors are loaded each time a view holder is created, so convert can use them.
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.newenergy.R;
import com.example.newenergy.home.marketingtool.bean.ResponseViewMore;

import java.util.List;

public class MoreRankAdapter extends BaseQuickAdapter<ResponseViewMore.ListBean, BaseViewHolder> {
    private String title;
      private Drawable drawableBlue, medal;
      private int colorWhite, colorOrange;

  public MoreRankAdapter(@Nullable List<ResponseViewMore.ListBean> data, Drawable blue, String title) {
      super(R.layout.item_more_rank, data);
      this.drawableBlue = blue;
      this.title = title;
  }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loaded here because the parent view gives access to Resources; convert relies on these
        // fields already being set.
        medal = parent.getResources().getDrawable(R.mipmap.medal);
        colorWhite = parent.getResources().getColor(R.color.white);
        colorOrange = parent.getResources().getColor(R.color.color_ffff8d00);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseViewMore.ListBean item) {
          helper.setText(R.id.share_tv, title + item.getNum())
          .setText(R.id.user_tv, item.getUserName())
          .setText(R.id.BLTextView, String.valueOf(item.getIndex()));
          TextView indexTv = helper.getView(R.id.BLTextView);
          // Ranks 1 to 3 get the medal: index 3 shows a medal with orange text, index 4 shows the
          // blue badge with white text.
          if (item.getIndex() <= 3){
              indexTv.setBackground(medal);
              indexTv.setTextColor(colorOrange);
          }else {
              indexTv.setBackground(drawableBlue);
              indexTv.setTextColor(colorWhite);
          }
    }

}
