/*
 * A plain RecyclerView adapter for a list of tag strings, where each row inflates
 * layout_tag_layout and shows one tag in flow_2_tv. Rows alternate between two background colors
 * by position parity, and the item count is simply the list size.
 */
package com.example.newenergy.home.marketingtool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.newenergy.R;

import java.util.List;

public class TagFlowAdapter extends RecyclerView.Adapter<TagFlowAdapter.ViewHolder> {
    private ViewHolder holder;
    private Context context;
    private List<String> tags;//标签

    public TagFlowAdapter(Context context, List<String> tags) {
        this.context = context;

        this.tags = tags;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         View view = LayoutInflater.from(context).inflate(R.layout.layout_tag_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Even positions get the first color and odd positions the second, so adjacent tags
        // differ.
        if(position%2==0){
            viewHolder.flow2_tv.setBackgroundColor(Color.parseColor("#fff6ae78"));
        }else{
            viewHolder.flow2_tv.setBackgroundColor(Color.parseColor("#ffc34344"));
        }
        // Writes each bound tag to standard output on every bind.
        System.out.println("ssss"+tags.get(position));
            viewHolder.flow2_tv.setText(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id follows the slot, not the tag string in it.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView flow2_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            flow2_tv = itemView.findViewById(R.id.flow_2_tv);
        }

    }

}
