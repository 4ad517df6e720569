/*
 * RecyclerView adapter for a paged message list. Pages are appended to one list, and once a foot
 * view has been added, an extra last row shows it. The row type depends only on position: every
 * position past the data is FOOT. The shared ViewHolder skips the view lookup for the foot view.
 * Row taps go to an optional listener with the bound position.
 */
package com.sylavik.edu.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.message.MessageResponse;
import com.sylavik.edu.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Message rows followed by an optional load-more foot row.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked when creating and binding rows.
     */
    public static final int NORMAL = 0x02;
    public static final int FOOT = 0x03;

    private List<MessageResponse.Message> datas = new ArrayList<>();
    private View footView;
    private Context mContext;
    private OnItemOnclickListener onItemOnclick;

    public interface OnItemOnclickListener {
        void onItem(View v, int position);
    }

    public MessageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends a page to the rows.
     */
    public void setData(List<MessageResponse.Message> list) {
        // Rows are only ever added here. getData() returns this live list, so a caller can clear
        // it before loading the first page again.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<MessageResponse.Message> getData() {
        return datas;
    }

    /**
     * The foot row exists only while footView is non-null, and this same instance is wrapped each
     * time a foot holder is created.
     */
    public void addFootView(View view) {
        footView = view;
    }

    public void setOnItemClick(OnItemOnclickListener l) {
        onItemOnclick = l;
    }

    @Override
    public int getItemCount() {
        // For example, 20 messages plus a foot view gives 21 rows, the last at position 20.
        return datas.size() + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or beyond the data size counts as the foot; with the count above, that
        // is only ever the last row.
        return position >= datas.size() ? FOOT : NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT) {
            return new ViewHolder(footView);
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (getItemViewType(position) == FOOT) {
            return;
        }
        MessageResponse.Message item = datas.get(position);
        holder.title_tv.setText(item.getMSG_TITLE());
        // An empty timestamp or empty content shows blank text and skips the date formatter or the
        // HTML parser.
        holder.time_tv.setText(TextUtils.isEmpty(item.getREC_CRT_TS()) ? "" : CommonUtils.getMsgDate(item.getREC_CRT_TS()));
        // HTML in the content is reduced to plain text and trimmed, so neither tags nor
        // surrounding whitespace are displayed.
        holder.content_tv.setText(TextUtils.isEmpty(item.getMSG_CONTENT()) ? "" : Html.fromHtml(item.getMSG_CONTENT()).toString().trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                if (onItemOnclick != null) {
                    onItemOnclick.onItem(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        TextView time_tv;
        TextView content_tv;

        ViewHolder(View itemView) {
            super(itemView);
            // Foot holders keep their TextView fields null; onBindViewHolder returns before
            // touching them.
            if (itemView == footView) {
                return;
            }
            title_tv = itemView.findViewById(R.id.title_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
        }
    }
}
