/*
 * Feeds the home screen's course list to a RecyclerView, with up to four optional single views
 * placed around the course rows. Rows run in a fixed order (header, navigation, empty view, the
 * courses, then footer), and getItemCount, getItemViewType and onBindViewHolder all derive that
 * order from whether each optional view is set. The add*View methods do not notify, so a view
 * added later shows only after the next setData or clearData. onBindViewHolder maps an adapter
 * position back to an index into datas, fills the row from the course's fields and reports taps
 * with that index. When the RecyclerView uses a GridLayoutManager, the optional views are
 * stretched across all columns.
 */
package com.sylavik.edu.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.home.HomeProductResponse;
import com.sylavik.edu.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    //定义RecyclerView中的Item条目类型
    public static final int HEAD = 1;
    public static final int NORMAL = 2;
    public static final int FOOT = 3;

    /**
     * NAVIGATION and EMPTY are numbered after FOOT, but on screen they sit between the header and
     * the course rows.
     */
    public static final int NAVIGATION= 4;

    public static final int EMPTY = 5;

    /**
     * Course rows, appended by setData; getData hands out this same list.
     */
    private List<HomeProductResponse.Couse> datas = new ArrayList<>();
    private View headView;
    private View footView;

    private View navigationView;
    private View emptyView;


    private Context mContext;
    public HomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends rather than replaces: a second batch of 10 after a first batch of 10 gives 20 rows,
     * and clearData is the way to start over.
     */
    public void setData(List<HomeProductResponse.Couse> list){
        this.datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(){
        this.datas.clear();
        notifyDataSetChanged();
    }

    public List<HomeProductResponse.Couse> getData(){
        return this.datas;
    }

    /**
     * Each add*View only stores the view, one per slot; a second call replaces the first.
     */
    public void addHeadView(View headView) {
        this.headView = headView;
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }

    public void addNavigationView(View navigationView) {
        this.navigationView = navigationView;
    }

    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * These counts are each 0 or 1 and decide every position offset below.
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

    public int getEmptyViewCount() {
        return emptyView == null ? 0 : 1;
    }


    @Override
    public int getItemCount() {
        // Example: header, navigation and footer set, no empty view, and 3 courses gives 3+1+1+1 =
        // 6 rows. The empty view is counted whenever it is set, even when courses are present.
        return datas.size() + getHeadViewCount() + getFootViewCount() + getNavigationViewCount() + getEmptyViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are tested in row order. Continuing the example above, 0 is HEAD, 1 is
        // NAVIGATION, no position is EMPTY, 2 to 4 are NORMAL, and 5 is FOOT because 5 >= 3+1+1+0.
        if (position < getHeadViewCount()) {
            return HEAD;
        } else if (position < getHeadViewCount() + getNavigationViewCount()) {
            return NAVIGATION;
        } else if (position < getHeadViewCount() + getNavigationViewCount() + getEmptyViewCount()) {
            return EMPTY;
        } else if (position >= datas.size() + getHeadViewCount() + getNavigationViewCount() + getEmptyViewCount()) {
            return FOOT;
        }
        return NORMAL;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The supplied views are reused as they are; only NORMAL rows inflate item_home_list_item,
        // which takes the parent's layout params but is not added to it.
        if (viewType == HEAD) {
            return new ViewHolder(headView);
        } else if (viewType == FOOT) {
            return new ViewHolder(footView);
        } else if(viewType == NAVIGATION){
            return new ViewHolder(navigationView);
        }else if(viewType == EMPTY){
            return new ViewHolder(emptyView);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_list_item, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Supplied views carry their own content and have no bound fields, so only course rows are
        // filled.
        if (getItemViewType(position) == HEAD) {
            return;
        }
        if (getItemViewType(position) == FOOT) {
            return;
        }
        if(getItemViewType(position) == NAVIGATION){
            return;
        }
        if(getItemViewType(position) == EMPTY){
            return;
        }
        // Subtracts the rows that come before the courses; with header and navigation present,
        // adapter position 3 becomes datas index 1.
        position = position - getHeadViewCount() - getNavigationViewCount() - getEmptyViewCount();
        // Captured for the click listener, which therefore reports the datas index, not the
        // adapter position.
        final int newPosition = position;
        HomeProductResponse.Couse item = datas.get(position);

        // When Ins_cn_nm_abbr is non-empty, the row shows it as the title with the rating bar and
        // hides price, company and trial icon. Later steps still run, so a non-empty course name
        // replaces this title and the Course_tp check resets the trial icon.
        if (!TextUtils.isEmpty(item.getIns_cn_nm_abbr())) {
            viewHolder.try_listen_iv.setVisibility(View.GONE);
            viewHolder.price_rl.setVisibility(View.GONE);
            viewHolder.company_tv.setVisibility(View.GONE);
            viewHolder.title_tv.setText(item.getIns_cn_nm_abbr());

            viewHolder.ratingBar.setVisibility(View.VISIBLE);
        }else{
            viewHolder.try_listen_iv.setVisibility(View.VISIBLE);
            viewHolder.price_rl.setVisibility(View.VISIBLE);
            viewHolder.company_tv.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setVisibility(View.GONE);
        }

        // The rating is a whole number of stars out of 5, e.g. "4" shows four stars, and an empty
        // value shows none. The star count is set only in this branch.
        if (!TextUtils.isEmpty(item.getAll_star_rating())) {
            int count = Integer.parseInt(item.getAll_star_rating());
            viewHolder.ratingBar.setNumStars(5);
            viewHolder.ratingBar.setRating(count);
        } else {
            viewHolder.ratingBar.setRating(0);
        }


        // The status label shows only when Sign_st is exactly "0"; the trial icon below likewise
        // shows only when Course_tp is "0".
        if (!TextUtils.isEmpty(item.getSign_st()) && item.getSign_st().equals("0")) {
            viewHolder.status_lable_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.status_lable_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCourse_tp()) && item.getCourse_tp().equals("0")) {
            viewHolder.try_listen_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.try_listen_iv.setVisibility(View.GONE);
        }


        // The image URL is IMAGE_ADDRESS, a slash, then the course's affix path.
        CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS+"/"+item.getAffix_path(),viewHolder.left_icon_iv,R.mipmap.pic_default);

        if (!TextUtils.isEmpty(item.getCourse_name())) {
            viewHolder.title_tv.setText(item.getCourse_name());
        }

        if (!TextUtils.isEmpty(item.getTeach_mode())) {
            // matches needs the whole string to match, so this accepts any Teach_mode ending in 人,
            // or "2". Either one becomes a size range, e.g. Lecture_min 3 and Lecture_max 8 give
            // 3-8人班. Other values are shown as given.
            if (item.getTeach_mode().matches(".*人") || item.getTeach_mode().equalsIgnoreCase("2")) {
                viewHolder.class_type_tv.setText("" + item.getLecture_min() + "-" + item.getLecture_max() + "人班");
            } else {
                viewHolder.class_type_tv.setText(item.getTeach_mode());
            }

        } else {
            viewHolder.class_type_tv.setText("");
        }

        if (!TextUtils.isEmpty(item.getCourse_price())) {
            // Only the exact text 0.00/人 is shown as 免费; other prices, including other ways of
            // writing zero, pass through unchanged.
            if(item.getCourse_price().equals("0.00/人")){
                viewHolder.price_tv.setText("免费");
            }else{
                viewHolder.price_tv.setText(item.getCourse_price());
            }

        } else {
            viewHolder.price_tv.setText("");
        }

        // Teacher_identity "0" shows the fixed 个人老师 label in place of the institution name.
        if (!TextUtils.isEmpty(item.getTeacher_identity()) && item.getTeacher_identity().equals("0")) {
            viewHolder.company_tv.setText("个人老师");
        } else {
            if (!TextUtils.isEmpty(item.getIns_cn_nm())) {
                viewHolder.company_tv.setText(item.getIns_cn_nm());
            } else {
                viewHolder.company_tv.setText("");
            }
        }

        if (!TextUtils.isEmpty(item.getAddress())) {
            viewHolder.place_tv.setText(item.getAddress());
        } else {
            viewHolder.place_tv.setText("");
        }

        // A distance of 0m (in any case) is cleared on the course object itself, so the blank
        // stays in datas and in getData, not just on screen.
        if(item.getDistance().equalsIgnoreCase("0m")){
            item.setDistance("");
        }
        viewHolder.distance_tv.setText(item.getDistance());


        // A new listener is set on each bind, so a recycled row reports the course index it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemOnclick.onItem(v,newPosition);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Header, footer, navigation and empty rows take every column. Course rows keep the span
        // the grid's previous lookup gave, or 1 when there is no previous lookup.
        onAttachedToRecyclerView(recyclerView, new SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int type = getItemViewType(position);
                // 如果是头布局、尾布局、导航布局或者空布局，占满GridLayoutManager布局的列数
                if (type == HEAD || type == FOOT || type == NAVIGATION || type == EMPTY) {
                    return layoutManager.getSpanCount();
                } else {
                    // 否则返回item原本的比例
                    if (oldLookup != null) {
                        return oldLookup.getSpanSize(position);
                    }
                    return 1;
                }
            }
        });
    }

    //为GridLayoutManager包装SpanSizeLookup，由回调决定每个条目所占列数
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView, final SpanSizeCallback mSpanSizeCallback) {
        // Acts only when a GridLayoutManager is already set on the RecyclerView at the time the
        // adapter attaches; any other layout manager is left alone.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The current lookup is captured before it is replaced, so the callback can defer to
            // it for course rows.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mSpanSizeCallback.getSpanSize(gridLayoutManager, spanSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    //回调接口
    public interface SpanSizeCallback {
        /**
         * Receives the grid, the lookup that was in place before wrapping, and the adapter
         * position, and returns how many columns that position spans.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }




    /**
     * An inner class, so the constructor can compare itemView against the adapter's supplied
     * views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_icon_iv)
        ImageView left_icon_iv;
        @BindView(R.id.try_listen_iv)
        ImageView try_listen_iv;
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.class_type_tv)
        TextView class_type_tv;
        @BindView(R.id.price_tv)
        TextView price_tv;
        @BindView(R.id.company_tv)
        TextView company_tv;
        @BindView(R.id.place_tv)
        TextView place_tv;
        @BindView(R.id.distance_tv)
        TextView distance_tv;
        @BindView(R.id.price_rl)
        RelativeLayout price_rl;
        @BindView(R.id.status_lable_tv)
        TextView status_lable_tv;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;


        public ViewHolder(View itemView) {
            super(itemView);

            // Holders of the four supplied views return before binding, leaving every @BindView
            // field null; onBindViewHolder never reads those fields for them.
            if (itemView == headView) {
                return;
            }
            if (itemView == footView) {
                return;
            }
            if(itemView == navigationView){
                return;
            }
            if(itemView == emptyView){
                return;
            }

            // Course rows bind through HomeAdapter$ViewHolder_ViewBinding, which requires every
            // listed id to be present in item_home_list_item.
            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Set through setOnItemClick and called from each course row's click with that row's datas
     * index.
     */
    private OnItemOnclickListener onItemOnclick;

    //item点击回调接口
    public static interface OnItemOnclickListener {
        public void onItem(View v, int position);

    }


    //自定义设置监听器方法
    public void setOnItemClick(OnItemOnclickListener listener) {
        this.onItemOnclick = listener;
    }



    /**
     * Non-static, so it has to be created through a HomeAdapter instance. Because each spaced item
     * gets mSpace on every side, two neighbouring items end up 2 × mSpace apart, e.g. 16 px for a
     * space of 8.
     */
    public class SpaceItemDecoration extends  RecyclerView.ItemDecoration {
        int mSpace;
        public  SpaceItemDecoration(Context context, int space){
            mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //这里view需要排除footview 、headview
            int position = parent.getChildAdapterPosition(view);
            // Position 0 and the foot (the last position) get no spacing. Every other position gets
            // mSpace on all four sides.
            if( position != parent.getAdapter().getItemCount() - 1 && position != 0){
                outRect.top = mSpace;
                outRect.left = mSpace;
                outRect.right  = mSpace;
                outRect.bottom = mSpace;
            }
        }

    }

}
