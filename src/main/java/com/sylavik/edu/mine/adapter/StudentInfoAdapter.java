/*
 * Shows a list of students in a RecyclerView, optionally framed by a head view, a navigation view
 * and a foot view in that order. getItemViewType maps positions to view types, and only NORMAL
 * positions are shifted by the head and navigation counts to index datas and bound to a row
 * layout. In modify mode each row shows a radio button, and a click on the row or its radio marks
 * the student with that uuid as checked across datas, rebinds the list and reports the data index
 * to the listener set by setOnItemClick. Under a GridLayoutManager the extra views span the full
 * width.
 */
package com.sylavik.edu.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.mine.StudentInfoResponse;
import com.sylavik.edu.common.widget.HeadView;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.mine.StudentInfoModifyActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoAdapter extends RecyclerView.Adapter<StudentInfoAdapter.ViewHolder> {
    /**
     * Receives row clicks; it must be set through setOnItemClick before any row is clicked,
     * because the row click handler calls it directly.
     */
    private OnItemOnclickListener onItemOnclick;

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder, onBindViewHolder and the
     * span lookup all switch on them, so they must stay distinct.
     */
    public static final int HEAD = 0x01;//头
    public static final int NORMAL = 0x02;//正常
    public static final int FOOT = 0x03;//脚
    public static final int NAVIGATION = 0x04;//分隔


    /**
     * Owned by the adapter; setData appends into it and getData hands out this same list, so
     * caller changes show up on the next notify.
     */
    private List<StudentInfoResponse.StudentInfo> datas = new ArrayList<>();
    /**
     * Optional extra views; each counts as one position while non-null and zero while null, and
     * the same instance is given to every holder created for its type.
     */
    private View headView;
    private View footView;
    private View navigationView;
    private Context mContext;
    /**
     * When true rows show the radio button used to select a student; when false it is hidden.
     */
    private boolean mIsModify;

    public interface OnItemOnclickListener {
        public void onItem(View v, int position);
    }

    public StudentInfoAdapter(Context context, boolean isModify) {
        mContext = context;
        mIsModify = isModify;
    }

    /**
     * Appends rather than replaces: calling setData twice with the same list doubles the rows, so
     * call clearData first to reload.
     */
    public void setData(List<StudentInfoResponse.StudentInfo> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取数据列表
     */
    public List<StudentInfoResponse.StudentInfo> getData() {
        return datas;
    }

    /**
     * Only stores the view and does not notify, so the item count changes without a refresh until
     * the next notify call.
     */
    public void addHeadView(View view) {
        headView = view;
    }

    public void addFootView(View view) {
        footView = view;
    }


    public void addNavigationView(View view) {
        navigationView = view;
    }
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
        // Example: head and navigation set, three students and no foot give 3 + 1 + 0 + 1 = 5
        // positions.
        return datas.size() + getHeadViewCount() + getFootViewCount() + getNavigationViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Order is head, navigation, student rows, foot. With head, navigation and foot set and
        // three students: 0 is HEAD, 1 NAVIGATION, 2 to 4 NORMAL, and 5 FOOT because 5 >= 3 + 1 +
        // 1.
        if (position < getHeadViewCount()) {
            return HEAD;
        }

        if (position < getHeadViewCount() + getNavigationViewCount()) {
            return NAVIGATION;
        }

        if (position >= (datas.size() + getHeadViewCount() + getNavigationViewCount())) {
            return FOOT;
        } else {
            return NORMAL;

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The extra views are used as they are; only NORMAL inflates a new row layout.
        if (viewType == HEAD) {
            //返回头布局
            return new ViewHolder(headView);

        } else if (viewType == FOOT) {
            //放回尾布局元素
            return new ViewHolder(footView);
        } else if (viewType == NAVIGATION) {
            //返回分隔布局元素
            return new ViewHolder(navigationView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_list_item, null);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        // Extra views carry their own content and have no bound fields, so they need no binding.
        if (getItemViewType(pos) == HEAD) {
            return;
        } else if (getItemViewType(pos) == FOOT) {
            return;
        } else if (getItemViewType(pos) == NAVIGATION) {
            return;
        }

        // Subtracts the leading extra views to get the index into datas: with a head and a
        // navigation view, adapter position 2 is datas index 0.
        final int position = pos - getHeadViewCount() - getNavigationViewCount();
        final StudentInfoResponse.StudentInfo item = datas.get(position);

        // Both branches set visibility and checked state because holders are recycled; otherwise a
        // previous row's radio state would stay on screen.
        if (mIsModify) {
            holder.rb_student.setVisibility(View.VISIBLE);

            if (item.isCheck()) {
                holder.rb_student.setChecked(true);
            } else {
                holder.rb_student.setChecked(false);

            }
        } else {
            holder.rb_student.setVisibility(View.GONE);

        }
        // A non-empty AFFIX_PATH is joined to IMAGE_ADDRESS with one slash, e.g. path a/b.jpg
        // loads IMAGE_ADDRESS/a/b.jpg; otherwise the default head picture is shown.
        if (!TextUtils.isEmpty(item.getAFFIX_PATH())) {
            CommonUtils.displayImage(WebUrl.IMAGE_ADDRESS + "/" +
                            item.getAFFIX_PATH(),
                    holder.student_hv.getAvatarView(), -1);
        } else {
            holder.student_hv.getAvatarView().setImageResource(R.mipmap.pic_parent_head);

        }
        // Empty values are written as empty text rather than skipped, so a recycled holder does
        // not keep the previous student's name; age and grade below do the same.
        if (!TextUtils.isEmpty(item.getFIRST_NAME())) {
            holder.name.setText(item.getFIRST_NAME());
        } else {
            holder.name.setText("");
        }
        if (!TextUtils.isEmpty(item.getSEX())) {
            Drawable drawable;
            // SEX "1" selects the boy icon and any other non-empty value the girl icon; an empty
            // SEX removes the icon.
            if (item.getSEX().equals("1")) {
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_sex_boy);
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.icon_sex_gril);

            }
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, drawable, null);
            holder.name.setPadding(0, 0, 10, 0);

        } else {
            holder.name.setCompoundDrawables(null, null, null, null);
        }
        if (!TextUtils.isEmpty(item.getBIRTH())) {
            // BIRTH is shown directly as the age with a suffix, while the edit screen receives
            // BIRTH_DT instead.
            holder.age.setText(item.getBIRTH() + "岁");
        } else {
            holder.age.setText("");

        }
        if (!TextUtils.isEmpty(item.getGRADE())) {
            holder.grade.setText(item.getGRADE() + "年级");
        } else {
            holder.grade.setText("");

        }
        // The extras go under the keys StudentInfoModifyActivity reads them by.
        holder.edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StudentInfoModifyActivity.class);
                intent.putExtra(StudentInfoModifyActivity.STUDENT_UUID, item.getSTUDENT_UUID());
                intent.putExtra(StudentInfoModifyActivity.AFFIXUUID, item.getAFFIX_PATH());
                intent.putExtra(StudentInfoModifyActivity.NAME, item.getFIRST_NAME());
                intent.putExtra(StudentInfoModifyActivity.BITRTHDAY, item.getBIRTH_DT());
                intent.putExtra(StudentInfoModifyActivity.GRADE, item.getGRADE());
                intent.putExtra(StudentInfoModifyActivity.SCHOOL, item.getSCHOOL());
                intent.putExtra(StudentInfoModifyActivity.SEX, item.getSEX());
                mContext.startActivity(intent);

            }
        });
        // Forwards to the row click, so tapping the radio goes through the same single-selection
        // path instead of toggling on its own.
        holder.rb_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.performClick();

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares by STUDENT_UUID, so every entry sharing the clicked uuid ends up
                // checked and all others unchecked.
                for (StudentInfoResponse.StudentInfo it : datas) {
                    if (it.getSTUDENT_UUID().equals(item.getSTUDENT_UUID())) {
                        it.setCheck(true);
                    } else {
                        it.setCheck(false);
                    }
                }
                // Rebinds every row so the radios reflect the new check flags before the listener
                // runs; position is the datas index captured when this row was bound.
                notifyDataSetChanged();
                onItemOnclick.onItem(v, position);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Installs the span rule: extra views take the full span count, e.g. 3 columns give the
        // head 3 spans, while student rows keep the lookup set before, or 1 if there was none.
        onAttachedToRecyclerView(recyclerView, new SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                int viewType = getItemViewType(position);
                if (viewType == StudentInfoAdapter.HEAD || viewType == StudentInfoAdapter.FOOT || viewType == StudentInfoAdapter.NAVIGATION) {
                    return layoutManager.getSpanCount();
                } else if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    /**
     * 设置 GridLayoutManager 单行占用的格数
     */
    public void onAttachedToRecyclerView(RecyclerView recyclerView, final SpanSizeCallback callback) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left untouched.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is captured before it is replaced, so the new lookup can
            // delegate to it instead of calling itself.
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

    /**
     * 适配 GridLayoutManager 的回调
     */
    public interface SpanSizeCallback {
        /**
         * oldLookup is the lookup the GridLayoutManager held before the adapter replaced it; the
         * default callback falls back to 1 when it is null.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /**
     * item的分割线
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(Context ctx, int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0, which is the head view when one is set, gets no offset; other positions
            // get mSpace on all four sides.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition != parent.getAdapter().getItemCount() && itemPosition != 0) {
                outRect.top = mSpace;
                outRect.left = mSpace;
                outRect.right = mSpace;
                outRect.bottom = mSpace;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.student_hv)
        HeadView student_hv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.grade)
        TextView grade;
        @BindView(R.id.edit_iv)
        ImageView edit_iv;

        @BindView(R.id.rb_student)
        RadioButton rb_student;


        public ViewHolder(View itemView) {
            super(itemView);
            // The extra views do not contain the row ids, so only inflated rows are bound; the
            // extra views' fields stay null, which is why onBindViewHolder returns early for them.
            if (itemView == headView) {
                return;
            } else if (itemView == footView) {
                return;
            } else if (itemView == navigationView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(OnItemOnclickListener l) {
        this.onItemOnclick = l;
    }
}
