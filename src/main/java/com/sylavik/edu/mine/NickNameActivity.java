/*
 * Edits the user's nickname. initData attaches an input filter that accepts only letters, digits,
 * underscore, hyphen and CJK ideographs, caps the field at 10 characters, and shows the current
 * nickname as a hint. Submit sends the trimmed name through the presenter's updateAvatar call with
 * no avatar argument. An UpdateAvatarResponse posts RefreshLogin and closes the screen.
 */
package com.sylavik.edu.mine;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.UpdateAvatarResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CustomToast;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends ToolBarActivity implements MineView {

    @BindView(R.id.del_iv)
    ImageView del_iv;
    @BindView(R.id.name_et)
    EditText name_et;
    /**
     * Created in initData; the submit click uses it without a null check.
     */
    private MinePresenter mMinePresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        setStringTitle(getResources().getString(R.string.nick_name_setting));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        InputFilter filter = new InputFilter() {
            // Matches any single character outside the allowed set.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9_\\-\\u4E00-\\u9FA5]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher =pattern.matcher(source.toString());
                if (!matcher.find()) {
                    return source;
                }else{
                    return "";
                }


            }
        };
        // The character filter runs first and the 10-character length filter then trims what
        // remains.
        name_et.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
        // The current nickname appears only as a hint, so the field starts empty and submit needs
        // new text.
        if (!TextUtils.isEmpty(BaseInfo.getInstance().getmUserInfoItem().getNickName())){
            name_et.setHint(BaseInfo.getInstance().getmUserInfoItem().getNickName());
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSuccess(RequestReponse requestReponse) {
        // Only an update response refreshes login state and closes the screen; a failure leaves
        // the screen open without a message.
        if (requestReponse instanceof UpdateAvatarResponse){
            EventBus.getDefault().post(new RefreshLogin());
            finish();
        }
    }

    @Override
    public void onFail(RequestReponse requestReponse) {

    }

    @Override
    public void onEnd() {

    }

    @OnClick({R.id.del_iv, R.id.submit_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.del_iv:
                    name_et.setText("");
                break;
            case R.id.submit_btn:
                if(TextUtils.isEmpty(name_et.getText().toString().trim())){
                    CustomToast.showToast(this,"修改昵称不能为空");
                    return;
                }
                // With no user info the click does nothing, and no message is shown.
                if (BaseInfo.getInstance().getmUserInfoItem()!=null){
                    mMinePresenter.updateAvatar(this,null,name_et.getText().toString().trim(),BaseInfo.getInstance().getmUserInfoItem().getUserId(),BaseInfo.getInstance().getmUserInfoItem().getParentId());
                }
                break;
        }
    }

}
