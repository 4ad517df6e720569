/*
 * Forwards each request of the mine section to one MineInteractor and passes the results back to
 * the MineView. Every request method hands this presenter in as the listener, so onSuccess and
 * onFail receive responses of all request kinds and the view has to tell them apart from the
 * RequestReponse it gets. onBegin and onEnd are received but do nothing. The lunch methods bypass
 * the interactor and open AdWebContentActivity on a web page whose URL carries the user ids held
 * by BaseInfo.
 */
package com.sylavik.edu.mine.presenter;

import android.content.Context;
import android.content.Intent;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.mine.interactor.MineInteractor;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.AdWebContentActivity;

import java.io.File;

public class MinePresenter implements MineInteractor.OnMineInteractorListener {
    /**
     * Checked for null in the result callbacks, so a presenter built with a null view drops
     * results.
     */
    private MineView mineView;
    /**
     * Created once in the constructor and shared by every request, and each request registers this
     * presenter as its listener.
     */
    private MineInteractor mineInteractor;

    public MinePresenter(MineView mineView) {
        this.mineView = mineView;
        mineInteractor = new MineInteractor();
    }

    /**
     * Arguments pass through unchanged and in the same order; nothing is returned, and the outcome
     * comes through onSuccess or onFail.
     */
    public void requestStudentInfo(Context context, String client_user_uuid, String parent_uuid) {
        mineInteractor.requestStudentInfo(context, client_user_uuid, parent_uuid, this);
    }

    /**
     * Paging values are strings, for instance cur_page "1", passed on exactly as given.
     */
    public void requestSystemTag(Context context, String client_user_uuid, String cur_page, String page_size, String tag_type) {
        mineInteractor.requestSystemTag(context, client_user_uuid, cur_page, page_size, tag_type, this);
    }
    /**
     * tagList goes to the interactor as a single string.
     */
    public void SaveSystemTag(Context context, String client_user_uuid,String tagList) {
        mineInteractor.SaveSystemTag(context, client_user_uuid, tagList, this);
    }

    /**
     * Ten strings follow context in this exact order; swapping two of them still compiles, so
     * callers must keep the order.
     */
    public void addStudentInfo(Context context, String client_user_uuid,
                               String parent_uuid, String student_uuid, String affix_uuid, String birth, String first_name,
                               String grade, String school, String second_name, String sex) {
        mineInteractor.addStudentInfo(context, client_user_uuid, parent_uuid, student_uuid, affix_uuid, birth, first_name, grade, school, second_name, sex, this);
    }

    /**
     * The student is named only by student_uuid, sent with the user uuid.
     */
    public void delStudentInfo(Context context, String client_user_uuid, String student_uuid) {
        mineInteractor.delStudentInfo(context, client_user_uuid, student_uuid, this);
    }

    /**
     * The File and the three type strings travel to the interactor unchanged.
     */
    public void upLoaderPhoto(Context context, String client_user_uuid, String fileType,
                              File file, String affix_tp,
                              String store_tp) {
        mineInteractor.upLoaderPhoto(context, client_user_uuid, fileType, file, affix_tp, store_tp, this);
    }

    /**
     * Same string paging arguments as requestSystemTag.
     */
    public void requestAccountDetail(Context context, String client_user_uuid, String cur_page, String page_size, String user_type) {
        mineInteractor.requestAccountDetail(context, client_user_uuid, cur_page, page_size, user_type, this);
    }
    public void requestFeedQuestion(Context context, String client_user_uuid, String user_type,String question_tp) {
        mineInteractor.requestFeedQuestion(context, client_user_uuid, user_type, question_tp,this);
    }
    public void requestFeedQuestionDetail(Context context, String client_user_uuid,String question_uuid) {
        mineInteractor.requestFeedQuestionDetail(context, client_user_uuid, question_uuid, this);
    }

    /**
     * feedback_affixs is passed as one string beside title, content and type.
     */
    public void requestFeed(Context context, String client_user_uuid,String feedback_affixs,String feedback_content,String feedback_title,String feedback_tp) {
        mineInteractor.requestFeed(context, client_user_uuid, feedback_affixs, feedback_content,feedback_title,feedback_tp,this);
    }

    public void requestStationBunder(Context context, String adv_place,String client_user_uuid,String entrance) {
        mineInteractor.requestStationBunder(context, adv_place, client_user_uuid, entrance,this);
    }

    /**
     * Nine strings follow context; each *_AffixUuids value is passed as one string.
     */
    public void sendStationApply(Context context, String brand_name,String business_license_AffixUuids,String client_user_uuid,String connect_person,String ins_desc,
                          String logo_AffixUuids,String name,String phone,String sale_ins_AffixUuids) {
        mineInteractor.sendStationApply(context,  brand_name, business_license_AffixUuids, client_user_uuid, connect_person, ins_desc,
                logo_AffixUuids,name,phone,sale_ins_AffixUuids, this);
    }

    public void updateAvatar(Context context, String affix_uuid,String net_name,String client_user_uuid
                                 ,String parent_uuid) {
        mineInteractor.updateAvatar(context,  affix_uuid, net_name,client_user_uuid,parent_uuid,this);
    }
    public void getParentInfo(Context context, String client_user_uuid,String parent_uuid) {
        mineInteractor.getParentInfo(context,  client_user_uuid, parent_uuid, this);
    }

    public void requestCertiferCode(Context context, String phone,String rand_type,String user_type) {
        mineInteractor.requestCertiferCode(context,  phone, rand_type, user_type, this);
    }

    /**
     * Old phone, new phone and rand go together in one call.
     */
    public void modifyPhone(Context context, String client_user_uuid,String new_phone,
                            String old_phone,String rand,String user_type) {
        mineInteractor.modifyPhone(context, client_user_uuid, new_phone, old_phone, rand, user_type, this);
    }
    public void vertifyPhoeCode(Context context, String client_user_uuid,String phone,
                                String rand,String service_type) {
        mineInteractor.vertifyPhoeCode(context, client_user_uuid, phone,rand, service_type, this);
    }
    public void requestAddress(Context context, String client_user_uuid,String custom_uuid) {
        mineInteractor.requestAddress(context, client_user_uuid, custom_uuid,this);
    }

    /**
     * latitude, longitude and is_default are passed as strings, unchanged.
     */
    public void addAddress(Context context, String address,String area_cd,
                                String client_user_uuid,String custom_uuid,String custom_addr_uuid,
                                String is_default,String latitude,String longitude) {
        mineInteractor.addAddress(context, address,area_cd,
                 client_user_uuid, custom_uuid, custom_addr_uuid,
                 is_default, latitude, longitude,this);
    }
    public void delAddress(Context context, String client_user_uuid,String customAddrUuid) {
        mineInteractor.delAddress(context, client_user_uuid,customAddrUuid,this);
    }
    /**
     * Dropped when mineView is null.
     */
    @Override
    public void onSuccess(RequestReponse reponse) {
        if (mineView != null) {
            mineView.onSuccess(reponse);
        }
    }

    /**
     * Failures take the same route as successes, straight to the view with no handling here.
     */
    @Override
    public void onFail(RequestReponse reponse) {
        if (mineView != null) {
            mineView.onFail(reponse);
        }
    }

    /**
     * Unlike the other lunch methods, parentid comes from the uuid argument and precedes userid.
     * Example: uuid "p1" and user id "u1" give WEB_ROOT_ADDRESS + MY_COURSE_URL +
     * "?is_first=1&&parentid=p1&&userid=u1"; values are concatenated as they are.
     */
    public void lunchMyCourse(Context context, String uuid) {
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.MY_COURSE_URL + "?is_first=1&&parentid=" + uuid + "&&userid=" + userId;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * Needs BaseInfo to hold user info already; the query joins is_first=1, userid and parentid
     * with "&&", e.g. "?is_first=1&&userid=u1&&parentid=p1".
     */
    public void lunchMyOrder(Context context) {
        // uuid holds the stored parent id and is sent as parentid.
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.ORDER + "?is_first=1&&userid=" + userId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * Same URL scheme as lunchMyOrder, on the Constant.ACTIVITY path.
     */
    public void lunchMyActivity(Context context) {
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.ACTIVITY + "?is_first=1&&userid=" + userId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * Same URL scheme as lunchMyOrder, on the Constant.COMMENT path.
     */
    public void lunchMyComment(Context context) {
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.COMMENT + "?is_first=1&&userid=" + userId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * Same URL scheme as lunchMyOrder, on the Constant.RESULT path.
     */
    public void lunchMyResult(Context context) {
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.RESULT + "?is_first=1&&userid=" + userId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }

    /**
     * Same URL scheme as lunchMyOrder, on the Constant.COLLECTION path.
     */
    public void lunchMyCollection(Context context) {
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String uuid = BaseInfo.getInstance().getmUserInfoItem().getParentId();

        String url = WebUrl.WEB_ROOT_ADDRESS + Constant.COLLECTION + "?is_first=1&&userid=" + userId + "&&parentid=" + uuid;
        Intent intent = new Intent(context, AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL, url);
        context.startActivity(intent);
    }
    /**
     * The interactor's start and end notifications are ignored; this presenter shows no progress
     * state.
     */
    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }
}
