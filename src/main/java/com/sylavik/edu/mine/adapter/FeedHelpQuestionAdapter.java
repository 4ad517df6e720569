/*
 * Shows hot help questions in a RecyclerView, one item_feed_question row per question, with its
 * QUESTION_TITLE as the text. setData replaces all rows from the caller's list and redraws
 * everything. Taps go to the listener set with setOnItemClick, which receives the row view and its
 * position.
 */
package com.sylavik.edu.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.mine.FeedHelpHotQuestionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门问题：one row per question title.
 */
public class FeedHelpQuestionAdapter extends RecyclerView.Adapter<FeedHelpQuestionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list: setData copies into it, so later changes to the caller's list
     * don't show here, while getData hands back this live list.
     */
    private List<FeedHelpHotQuestionResponse.Question> datas = new ArrayList<>();
    private OnItemOnclickListener onItemOnclick;

    public interface OnItemOnclickListener {
        void onItem(View v, int position);
    }

    public FeedHelpQuestionAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows.
     */
    public void setData(List<FeedHelpHotQuestionResponse.Question> list) {
        datas.clear();
        // A null list simply empties the adapter.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<FeedHelpHotQuestionResponse.Question> getData() {
        return datas;
    }

    public void setOnItemClick(OnItemOnclickListener l) {
        onItemOnclick = l;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feed_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.question_tv.setText(datas.get(position).getQUESTION_TITLE());
        // The position is fixed at bind time, but the listener field is read at tap time, so a
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnclick != null) {
                    onItemOnclick.onItem(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView question_tv;

        ViewHolder(View itemView) {
            super(itemView);
            question_tv = itemView.findViewById(R.id.question_tv);
        }
    }
}
