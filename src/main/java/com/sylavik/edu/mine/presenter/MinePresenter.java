package com.sylavik.edu.mine.presenter;

import android.content.Context;
import android.content.Intent;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.mine.interactor.MineInteractor;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.AdWebContentActivity;

import java.io.File;

/**
 * Forwards each request to MineInteractor with itself as the listener, then relays results to the
 * view. The argument order in each call must match the interactor method.
 */
public class MinePresenter implements MineInteractor.OnMineInteractorListener {
    private MineView mineView;
    private MineInteractor mineInteractor;

    public MinePresenter(MineView mineView) {
        this.mineView = mineView;
        // Each presenter owns its own interactor.
        mineInteractor = new MineInteractor();
    }

    public void requestStudentInfo(Context context, String child_id, String parent_id) {
        mineInteractor.requestStudentInfo(context, child_id, parent_id, this);
    }

    public void requestSystemTag(Context context, String user_id, String child_id, String parent_id, String tag_flag) {
        mineInteractor.requestSystemTag(context, user_id, child_id, parent_id, tag_flag, this);
    }
    public void SaveSystemTag(Context context, String child_id,String tag_ids) {
        mineInteractor.SaveSystemTag(context, child_id, tag_ids, this);
    }

    public void addStudentInfo(Context context, String chindId,
                               String user_id, String first_name, String grade, String school, String birth,
                               String sex, String id, String name, String affixuuid) {
        mineInteractor.addStudentInfo(context, chindId, user_id, first_name, grade, school, birth, sex, id, name, affixuuid, this);
    }

    public void delStudentInfo(Context context, String idName, String child_id) {
        mineInteractor.delStudentInfo(context, idName, child_id, this);
    }

    public void upLoaderPhoto(Context context, String token, String userID,
                              File file, String fileId,
                              String idName) {
        mineInteractor.upLoaderPhoto(context, token, userID, file, fileId, idName, this);
    }

    public void requestAccountDetail(Context context, String token, String start, String end, String user_id) {
        mineInteractor.requestAccountDetail(context, token, start, end, user_id, this);
    }
    public void requestFeedQuestion(Context context, String token, String user_id,String code_name) {
        mineInteractor.requestFeedQuestion(context, token, user_id, code_name,this);
    }
    public void requestFeedQuestionDetail(Context context, String user_id,String question_id) {
        mineInteractor.requestFeedQuestionDetail(context, user_id, question_id, this);
    }

    public void requestFeed(Context context, String token,String userId,String title,String content,String contact) {
        mineInteractor.requestFeed(context, token, userId, title,content,contact,this);
    }

    public void requestStationBunder(Context context, String user_id,String token,String parent_id) {
        mineInteractor.requestStationBunder(context, user_id, token, parent_id,this);
    }

    public void sendStationApply(Context context, String name,String user_id,String token,String parent_id,String region_id,
                          String code_id,String street,String family_child,String remark) {
        mineInteractor.sendStationApply(context,  name, user_id, token, parent_id, region_id,
                code_id,street,family_child,remark, this);
    }

    public void updateAvatar(Context context, String user_id,String token,String file_id
                                 ,String file_name) {
        mineInteractor.updateAvatar(context,  user_id, token,file_id,file_name,this);
    }
    public void getParentInfo(Context context, String token,String parent_id) {
        mineInteractor.getParentInfo(context,  token, parent_id, this);
    }

    public void requestCertiferCode(Context context, String user_id,String phone,String token) {
        mineInteractor.requestCertiferCode(context,  user_id, phone, token, this);
    }

    public void modifyPhone(Context context, String user_id,String id_name,
                            String phone,String user_name,String password) {
        mineInteractor.modifyPhone(context, user_id, id_name, phone, user_name, password, this);
    }
    public void vertifyPhoeCode(Context context, String user_id,String token,
                                String phone,String code) {
        mineInteractor.vertifyPhoeCode(context, user_id, token,phone, code, this);
    }
    public void requestAddress(Context context, String token,String userId) {
        mineInteractor.requestAddress(context, token, userId,this);
    }

    public void addAddress(Context context, String token,String delivery_parent_id,
                                String province,String contact,String city,
                                String area,String street,String isDefault) {
        mineInteractor.addAddress(context, token,delivery_parent_id,
                 province, contact, city,
                 area, street, isDefault,this);
    }
    public void delAddress(Context context, String token,String delivery_parent_id) {
        mineInteractor.delAddress(context, token,delivery_parent_id,this);
    }
    @Override
    public void onSuccess(RequestReponse reponse) {
        // When no view was given, results are dropped.
        if (mineView != null) {
            mineView.onSuccess(reponse);
        }
    }

    @Override
    public void onFail(RequestReponse reponse) {
        if (mineView != null) {
            mineView.onFail(reponse);
        }
    }

    /**
     * parentid takes the uuid argument and userid takes the logged-in user id. Stored user info
     * must be present. Example: uuid "c1" and user "u1" give ROOT +
     * "/#/course/myList?is_first=1&&parentid=c1&&userid=u1".
     */
    public void lunchMyCourse(Context context, String uuid) {
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/course/myList?is_first=1&&parentid=" + uuid + "&&userid=" + parentId;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    public void lunchMyOrder(Context context) {
        // The local parentId actually holds the user id and is sent as userid. uuid holds the
        // stored parent id and is sent as parentid.
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/order/list?is_first=1&&userid=" + parentId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Same parameters as lunchMyOrder, on the activity list route.
     */
    public void lunchMyActivity(Context context) {
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/activity/myList?is_first=1&&userid=" + parentId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Same parameters as lunchMyOrder, on the evaluation list route.
     */
    public void lunchMyComment(Context context) {
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/evaluate/list?is_first=1&&userid=" + parentId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Same parameters as lunchMyOrder, on the result list route.
     */
    public void lunchMyResult(Context context) {
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/result/list?is_first=1&&userid=" + parentId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Same parameters as lunchMyOrder, on the collection list route.
     */
    public void lunchMyCollection(Context context) {
        String parentId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + "/#/collectList?is_first=1&&userid=" + parentId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
    /**
     * Begin and end callbacks are ignored here.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }
}
