// Stand-in for hongyang's com.zhy.view.flowlayout.TagFlowLayout (with the WhenSelectMaxNum hook this app uses):
// tags from a TagAdapter, each wrapped in a TagView, toggled by taps; at most max_select (attribute, or
// setMaxSelectCount; -1 = no limit) stay selected; a tap past the limit calls WhenSelectMaxNum.selectMax.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    public interface WhenSelectMaxNum {
        void selectMax();
    }

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private WhenSelectMaxNum mWhenSelectMaxNum;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // app:max_select, when the app's resources declare that attribute.
        int attr = context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (attr != 0 && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attr});
            mSelectedMax = ta.getInt(0, -1);
            ta.recycle();
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        HashSet<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(tagView.getLayoutParams());
            } else {
                int m = (int) (5 * getResources().getDisplayMetrics().density);
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(m, m, m, m);
                container.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            container.addView(tagView);
            addView(container);
            if (preChecked.contains(i)) setChildChecked(i, container);
            tagView.setClickable(false);
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(container, position);
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    public void setMaxSelectCount(int count) {
        if (mSelectedView.size() > count) mSelectedView.clear();
        mSelectedMax = count;
    }

    public void setWhenSelectMaxNumListener(WhenSelectMaxNum listener) {
        mWhenSelectMaxNum = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    /**
     * In the library's TagFlowLayout, a tap also reports to an OnTagClickListener and an
     * OnSelectListener. This stub has neither: a tap only updates mSelectedView and calls the
     * adapter's onSelected or unSelected hooks, and a tap beyond the limit calls WhenSelectMaxNum.
     */
    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                // A single-choice layout moves the selection to the tapped tag.
                Iterator<Integer> iterator = mSelectedView.iterator();
                Integer preIndex = iterator.next();
                setChildUnChecked(preIndex, (TagView) getChildAt(preIndex));
                setChildChecked(position, child);
                mSelectedView.remove(preIndex);
                mSelectedView.add(position);
            } else {
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    if (mWhenSelectMaxNum != null) mWhenSelectMaxNum.selectMax();
                    return;
                }
                setChildChecked(position, child);
                mSelectedView.add(position);
            }
        } else {
            setChildUnChecked(position, child);
            mSelectedView.remove(position);
        }
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }
}
