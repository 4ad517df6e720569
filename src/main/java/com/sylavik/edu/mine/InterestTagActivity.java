/*
 * Lets the user pick up to three tags, either from pages of suggested interest tags or typed in,
 * plus an age tag, and save them. initData wires three tag flow layouts to adapters over shared
 * lists and asks the presenter for interest tags (type "3") and age tags (type "9"). The results
 * come back through onSuccess, which refills those lists and refreshes the adapters. UserSource
 * holds the user's chosen tags and is what gets saved. userXingquSelect mirrors which positions on
 * the current interest page match a chosen name, so the two are updated together in every
 * callback. Tapping save turns UserSource into JSON, and a save response closes the screen.
 */
package com.sylavik.edu.mine;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.SystemSaveTagResponse;
import com.sylavik.edu.common.bean.mine.SystemTagResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InterestTagActivity extends ToolBarActivity implements MineView {

    private MinePresenter mMinePresenter;

    @BindView(R.id.id_ll_waring)
    RelativeLayout idLlWaring;
    @BindView(R.id.age_flow_layout)
    TagFlowLayout ageFlowLayout;
    @BindView(R.id.all_flow_layout)
    TagFlowLayout allFlowLayout;
    @BindView(R.id.id_btn_save)
    Button idBtnSave;
    @BindView(R.id.id_tv_all)
    AppCompatEditText idTvAll;
    @BindView(R.id.user_select_tag)
    TagFlowLayout userSelectTag;
    @BindView(R.id.cb_all)
    AppCompatCheckBox cbAll;

    private List<SystemTagResponse.SystemTag> ageSource = new ArrayList<>();
    private List<SystemTagResponse.SystemTag> xingquSource = new ArrayList<>();
    /**
     * Tags the user has chosen, shown as removable chips in userSelectTag. It holds both picked
     * pool tags and typed-in tags, and on save the selected age tag is appended to it.
     */
    private List<SystemTagResponse.SystemTag> UserSource = new ArrayList<>();

    private TagAdapter<SystemTagResponse.SystemTag> mAgeTagAdapter;
    private TagAdapter<SystemTagResponse.SystemTag> mUserTagAdapter;
    private TagAdapter<SystemTagResponse.SystemTag> mXingquTagAdapter;

    /**
     * Age tag added to the saved list; as a field it keeps the value found by an earlier save
     * click.
     */
    private SystemTagResponse.SystemTag ageTag;

    private int cur_Page = 1;// 当前页数
    private int nowPageNum = 15;// 每一页数据大小
    private int maxXinquNum = 3;//兴趣标签最大限制

    private boolean isHUanyihuan = false;


    /**
     * Positions in xingquSource whose names appear in UserSource. It is rebuilt for each new page,
     * since a position only has meaning on the page it came from.
     */
    private Set<Integer> userXingquSelect = new HashSet<>();

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onSuccess(RequestReponse mReponse) {
        if (mReponse instanceof SystemTagResponse) {
            SystemTagResponse reponse = (SystemTagResponse) mReponse;
            // Interest page: only tags whose TAG_TYPE is "3" are kept, and they replace the
            // previous page's tags.
            if (reponse.getReq_type().equals("3")) {//兴趣标签
                if (reponse.getSysTagsList().size() > 0) {
                    //判断用户标签是否一致来显示数据
                    xingquSource.clear();
                    for (SystemTagResponse.SystemTag tag : reponse.getSysTagsList()) {
                        if (tag.getTAG_TYPE().equals("3")) {
                            tag.setTAG_NAME(tag.getTAG_NAME());
                            xingquSource.add(tag);
                        }
                    }
                    // Selected positions are rebuilt by name; for example, UserSource holding
                    // "Art" and a page ["Music","Art"] gives {1}.
                    userXingquSelect.clear();
                    //标签显示
                    for (int i = 0; i < xingquSource.size(); i++) {
                        for (SystemTagResponse.SystemTag tag : UserSource) {
                            if (tag.getTAG_NAME().equals(xingquSource.get(i).getTAG_NAME())) {
                                userXingquSelect.add(i);
                            }
                        }
                    }
                    // notifyDataChanged rebuilds the child views, so the check state and ✓ prefix
                    // below must be applied after it; getChildAt(index) relies on the children
                    // following the order of xingquSource.
                    mXingquTagAdapter.notifyDataChanged();
                    //用户已选中的
                    if (userXingquSelect.size() > 0) {
                        for (int index : userXingquSelect) {
                            ((TagView) allFlowLayout.getChildAt(index)).setChecked(true);
                            TextView textView = (TextView) ((TagView) allFlowLayout.getChildAt(index)).getTagView();
                            // The ✓ prefix is also what the pool adapter's onSelected reads to
                            // tell a restored selection from a fresh tap.
                            textView.setText("✓" + xingquSource.get(index).getTAG_NAME());
                        }
                    }

                } else if (cur_Page > 1) {
                    // An empty page after page 1 means the paging ran past the end. It restarts
                    // at page 1, which makes the change button wrap around; an empty page 1 ends it.
                    cur_Page = 1;
                    mMinePresenter.requestSystemTag(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), cur_Page + "", nowPageNum + "", "3");
                }
            } else if (reponse.getReq_type().equals("9")) {//年龄
                // The age list is replaced only when the response has tags; an empty one leaves it
                // as is and shows a toast.
                if (reponse.getSysTagsList().size() > 0) {
                    ageSource.clear();
                    for (SystemTagResponse.SystemTag tag : reponse.getSysTagsList()) {
                        if (tag.getTAG_TYPE().equals("9")) {
                            tag.setTAG_NAME(tag.getTAG_NAME());
                            ageSource.add(tag);
                        }
                    }
                    mAgeTagAdapter.notifyDataChanged();
                } else {
                    CustomToast.showToast(this, "没有更多数据了~");
                }
            }

        } else if (mReponse instanceof SystemSaveTagResponse) {
            // Any save response is treated as success here: a toast, then the screen closes.
            CustomToast.showToast(this, "保存成功~");
            finish();
        }
    }

    @Override
    public void onFail(RequestReponse mReponse) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_interest_tag);
        ButterKnife.bind(this);
        setStringTitle("标签设置");
    }

    @Override
    public void initData() {

        // Caps the number of checked chips in the pool layout at three; the selectMax listener
        // below shows the toast when that cap is hit.
        allFlowLayout.setMaxSelectCount(maxXinquNum);

        //字符限制
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An inserted chunk holding any character outside letters, digits, '_', '-' and
                // CJK ideographs is dropped; other chunks pass through.
                String speChat = "[^a-zA-Z0-9_\\-\\u4E00-\\u9FA5]"; // 允许汉字
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (!matcher.find()) {
                    return source;
                } else {
                    return "";
                }
            }
        };
        // Filters run in array order, so a chunk must pass the character check before the
        // 10-character length cap trims it.
        InputFilter.LengthFilter lengthfilter = new InputFilter.LengthFilter(10);
        idTvAll.setFilters(new InputFilter[]{inputFilter, lengthfilter});

        // The presenter must exist before the two requests below use it; both ask for page 1.
        mMinePresenter = new MinePresenter(this);
        //兴趣标签
        mMinePresenter.requestSystemTag(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), cur_Page + "", nowPageNum + "", "3");
        //年龄段
        mMinePresenter.requestSystemTag(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), cur_Page + "", nowPageNum + "", "9");
        // Age chips read "+name" when idle and "name ×" when selected; the callbacks switch the
        // text.
        mAgeTagAdapter = new TagAdapter<SystemTagResponse.SystemTag>(ageSource) {
            @Override
            public View getView(FlowLayout parent, int position, SystemTagResponse.SystemTag t) {
                // Inflated with attachToRoot false, so the parent only supplies layout params and
                // the adapter returns the detached view.
                TextView tv = (TextView) LayoutInflater.from(InterestTagActivity.this).inflate(R.layout.tag_item, ageFlowLayout, false);
                tv.setText("+" + t.getTAG_NAME() + "  ");
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (view instanceof TextView) {
                    SystemTagResponse.SystemTag tag = ageSource.get(position);
                    TextView textView = (TextView) view;
                    textView.setText("  " + tag.getTAG_NAME() + "  ×");
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    SystemTagResponse.SystemTag tag = ageSource.get(position);
                    TextView textView = (TextView) view;
                    textView.setText("+" + tag.getTAG_NAME() + "  ");
                }
            }
        };
        ageFlowLayout.setAdapter(mAgeTagAdapter);

        mUserTagAdapter = new TagAdapter<SystemTagResponse.SystemTag>(UserSource) {
            @Override
            public View getView(FlowLayout parent, int position, SystemTagResponse.SystemTag t) {
                TextView tv = (TextView) LayoutInflater.from(InterestTagActivity.this).inflate(R.layout.tag_item, ageFlowLayout, false);
                tv.setText(t.getTAG_NAME() + "  ×");
                return tv;
            }

            // Tapping a chosen chip removes the tag from UserSource, then drops the matching page
            // position from userXingquSelect. The set is then pushed back so the pool chip
            // unchecks; for example, removing "Art" when page position 1 is "Art" turns {1} into
            // {}.
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                SystemTagResponse.SystemTag tag = UserSource.get(position);
                UserSource.remove(position);
                mUserTagAdapter.notifyDataChanged();

                for (int i = 0; i < xingquSource.size(); i++) {
                    if (xingquSource.get(i).getTAG_NAME().equals(tag.getTAG_NAME())) {
                        userXingquSelect.remove(i);
                    }
                }
                mXingquTagAdapter.setSelectedList(userXingquSelect);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);

            }
        };
        userSelectTag.setAdapter(mUserTagAdapter);

        mXingquTagAdapter = new TagAdapter<SystemTagResponse.SystemTag>(xingquSource) {
            @Override
            public View getView(FlowLayout parent, int position, SystemTagResponse.SystemTag t) {
                TextView tv = (TextView) LayoutInflater.from(InterestTagActivity.this).inflate(R.layout.tag_item, ageFlowLayout, false);
                tv.setText("+" + t.getTAG_NAME());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // Below the limit, the chip is marked with ✓ and its position recorded. The tag is
                // then appended to UserSource unless a tag of the same name is already there.
                super.onSelected(position, view);

                if (UserSource.size() < maxXinquNum) {
                    boolean _isSelect = false;
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (textView.getText().toString().contains("✓")) {
                            _isSelect = true;
                        } else {
                            textView.setText("✓" + xingquSource.get(position).getTAG_NAME());
                        }
                    }
                    userXingquSelect.add(position);

                    SystemTagResponse.SystemTag mTag = xingquSource.get(position);
                    boolean isContains = false;
                    for (SystemTagResponse.SystemTag tag : UserSource) {
                        if (tag.getTAG_NAME().equals(mTag.getTAG_NAME())) {
                            isContains = true;
                            // A ✓ already on the text means onSuccess restored this chip as
                            // selected; with the name already in UserSource, unSelected runs and
                            // removes the tag, so a restored chip toggles off.
                            if (_isSelect) {
                                unSelected(position, view);
                            }
                            break;
                        }
                    }

                    if (!isContains) {
                        if (!UserSource.contains(mTag)) {
                            UserSource.add(mTag);
                            mUserTagAdapter.notifyDataChanged();
                        }
                    }

                } else {
                    CustomToast.showToast(InterestTagActivity.this, "最多只能选择3个哦~");
                    if (allFlowLayout.getChildAt(position) instanceof TagView) {
                        TagView tagView = (TagView) allFlowLayout.getChildAt(position);
                        tagView.setChecked(false);
                        unSelected(position, view);
                    }
                }

            }

            @Override
            public void unSelected(int position, View view) {
                // Removing a pool chip restores "+name", drops its position and removes every
                // UserSource entry with the same name.
                super.unSelected(position, view);
                try {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        textView.setText("+" + xingquSource.get(position).getTAG_NAME());
                    }
                    userXingquSelect.remove(position);

                    SystemTagResponse.SystemTag tag = xingquSource.get(position);
                    // Removals are made on a copy so the index loop over UserSource is not
                    // disturbed. UserSource is then refilled in place, keeping the same list
                    // object that mUserTagAdapter was built with.
                    List<SystemTagResponse.SystemTag> user = new ArrayList<>(UserSource);
                    for (int i = 0; i < UserSource.size(); i++) {
                        if (UserSource.get(i).getTAG_NAME().equals(tag.getTAG_NAME())) {
                            user.remove(UserSource.get(i));
                        }
                    }
                    UserSource.clear();
                    UserSource.addAll(user);
                    mUserTagAdapter.notifyDataChanged();
                } catch (Exception ex) {

                }
            }
        };
        allFlowLayout.setAdapter(mXingquTagAdapter);
        allFlowLayout.setWhenSelectMaxNumListener(new TagFlowLayout.WhenSelectMaxNum() {
            @Override
            public void selectMax() {
                CustomToast.showToast(InterestTagActivity.this, "最多只能选择3个哦~");
            }
        });

        idTvAll.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a key-down Enter with a non-null event adds a tag; editor actions that
                // arrive without a KeyEvent return false.
                if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction()) {
                    if (idTvAll.getText().toString().trim().length() > 0) {
                        if (UserSource.size() < maxXinquNum) {
                            // A typed tag has only its name set. The text is checked after
                            // trimming but stored as typed, and the same limit of three applies.
                            SystemTagResponse.SystemTag tag = new SystemTagResponse.SystemTag();
                            tag.setTAG_NAME(idTvAll.getText().toString());
                            UserSource.add(tag);
                            idTvAll.setText("");
                            mUserTagAdapter.notifyDataChanged();
                        } else {
                            CustomToast.showToast(InterestTagActivity.this, "最多只能选择3个哦~");
                        }
                    }

                    // Returning true consumes the Enter key-down.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.id_iv_waring, R.id.tv_xingqu_change, R.id.id_btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_xingqu_change://换一换
                // Asks for the next interest page; onSuccess wraps back to page 1 when a later
                // page comes back empty.
                cur_Page += 1;
                mMinePresenter.requestSystemTag(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), cur_Page + "", nowPageNum + "", "3");
                break;
            case R.id.id_iv_waring:
                idLlWaring.setVisibility(View.GONE);
                break;
            case R.id.id_btn_save://保存
                //年龄
                Set<Integer> ages = ageFlowLayout.getSelectedList();
                Iterator<Integer> iterator = ages.iterator();
                if (iterator.hasNext()) {
                    ageTag = ageSource.get(iterator.next());
                }
                if (ageTag != null) {
                    // The contains check keeps the age tag from being added twice when save is
                    // clicked again, for example after a failed request.
                    if (!UserSource.contains(ageTag)) {
                        UserSource.add(ageTag);
                    }
                }

                // Each tag becomes a map with tp_name and tags_uuid, and Gson turns the list into
                // a JSON array of such objects, like [{"tp_name":"Art","tags_uuid":"..."}].
                List<Map<String, String>> strings = new ArrayList<>();
                for (SystemTagResponse.SystemTag tag : UserSource) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tp_name", tag.getTAG_NAME());
                    map.put("tags_uuid", tag.getTAGS_UUID());
                    strings.add(map);
                }

                String json = new Gson().toJson(strings);

                mMinePresenter.SaveSystemTag(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(), json);
                break;

        }
    }


}
