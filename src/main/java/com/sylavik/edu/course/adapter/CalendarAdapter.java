/*
 * Feeds a RecyclerView with a list of strings shown as student rows, plus optional header,
 * navigation and footer views, each counted once when set. Positions run in this order: header,
 * navigation, data rows, then footer. getItemViewType maps a position to one of these.
 * onCreateViewHolder reuses the supplied view or inflates a row, and onBindViewHolder only wires a
 * click on data rows, passing the index into datas to the listener set by setOnItemClick. When the
 * adapter is attached to a grid, the span lookup is wrapped so the extra views fill a whole row.
 */
package com.sylavik.edu.course.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.common.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; NORMAL marks a data row.
     */
    public final static int HEAD = 1,
            NORMAL = 2,
            FOOT = 3,
            NAVIGATION = 4;
    private List<String> datas = new ArrayList<>();

    /**
     * Appends to the current rows rather than replacing them; call clearData first to replace the
     * contents.
     */
    public void setData(List<String> datas) {

        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<String> getData() {
        return datas;
    }

    private View headView;
    private View footView;
    private View navigationView;

    public void addHeadView(View headView) {
        this.headView = headView;
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }

    public void addNavigationView(View navigationView) {
        this.navigationView = navigationView;
    }

    /**
     * Each extra view adds 0 or 1 position, depending on whether it has been set.
     */
    public int getHeadViewCount() {
        return headView == null ? 0 : 1;
    }

    public int getFootViewCount() {
        return footView == null ? 0 : 1;
    }

    public int getNavigationViewCount() {
        return navigationView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: header, navigation and footer set with 3 strings gives 3 + 1 + 1 + 1 = 6
        // positions.
        return datas.size() + getHeadViewCount() + getFootViewCount() + getNavigationViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks go in position order. With header and navigation set and 3 strings, position 0 is
        // HEAD and 1 is NAVIGATION. Positions 2 to 4 are NORMAL, and 5, which is not below 3 + 1 +
        // 1, is FOOT.
        if (position < getHeadViewCount()) {
            return HEAD;
        }
        if (position < getHeadViewCount() + getNavigationViewCount()) {
            return NAVIGATION;
        }
        if (position >= datas.size() + getHeadViewCount() + getNavigationViewCount()) {
            return FOOT;
        }
        return NORMAL;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            return new ViewHolder(headView);
        }
        if (viewType == FOOT) {
            return new ViewHolder(footView);
        }
        if (viewType == NAVIGATION) {
            return new ViewHolder(navigationView);
        }
        // Data rows inflate the student item layout without attaching it, because RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_list_item, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Extra views keep whatever content they were given; only data rows get a click listener.
        if (getItemViewType(position) == HEAD) {
            return;
        }
        if (getItemViewType(position) == FOOT) {
            return;
        }
        if (getItemViewType(position) == NAVIGATION) {
            return;
        }
        // Converts the adapter position to a datas index by skipping the header and navigation
        // slots; for example, position 2 with both set gives index 0.
        final int newPosition = position - getHeadViewCount() - getNavigationViewCount();
        final String item = datas.get(newPosition);

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the datas index, not the adapter position.
                onItemOnclick.onItem(v, newPosition);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Delegates to the overload with a callback that makes header, footer and navigation span
        // the full grid width. Data rows are left to the previous lookup, or get 1 span if there
        // was none.
        onAttachedToRecyclerView(recyclerView, new SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int itemViewType = getItemViewType(position);
                if (itemViewType == HEAD || itemViewType == FOOT || itemViewType == NAVIGATION) {
                    return layoutManager.getSpanCount();
                } else {
                    if (oldLookup != null) {
                        return oldLookup.getSpanSize(position);
                    }
                    return 1;
                }
            }
        });

    }

    /**
     * Acts only when a GridLayoutManager is already set at attach time. The existing lookup is
     * captured before it is replaced, so the callback can still fall back to it.
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView, final SpanSizeCallback callback) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    //ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.student_hv)
        HeadView student_hv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.grade)
        TextView grade;

        public ViewHolder(View itemView) {
            super(itemView);
            // Holders for the header, footer and navigation views skip ButterKnife binding, so
            // their row fields stay null. Being an inner class lets this check compare against the
            // adapter's own views.
            if (itemView == headView) {
                return;
            }
            if (itemView == footView) {
                return;
            }
            if (itemView == navigationView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SpanSizeCallback {
        int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * Adds mSpace pixels on all four sides of an item; the context argument is not stored.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(Context context, int space) {
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // Position 0 gets no offsets, leaving outRect as it was passed in.
            if (pos == parent.getAdapter().getItemCount() || pos == 0) {
                return;
            }

            outRect.top = mSpace;
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
        }
    }


    //item的click接口
    private OnItemOnclickListener onItemOnclick;

    /**
     * Callback for taps on data rows, given the tapped view and its datas index.
     */
    public interface OnItemOnclickListener {
        public void onItem(View view, int position);
    }

    public void setOnItemClick(OnItemOnclickListener onItemOnclickListener) {
        this.onItemOnclick = onItemOnclickListener;

    }

    private Context mContext;

    public CalendarAdapter(Context context) {
        mContext = context;
    }
}
