/*
 * Sits between the home screen's view and HomeInteractor. The request methods read the signed-in
 * user from the BaseInfo singleton, add fixed values and pass the presenter itself as the
 * listener. The four listener callbacks then hand every outcome straight to HomeView. Because one
 * presenter listens to all seven request kinds, the view gets every response through the same
 * onSuccess and onFail and must tell them apart by the response object. The lunch methods instead
 * build a page URL on WebUrl.WEB_ROOT_ADDRESS, with the user and parent ids, and open it in
 * AdWebContentActivity.
 */
package com.sylavik.edu.home.presenter;

import android.content.Context;
import android.content.Intent;

import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.map.Location;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.interactor.HomeInteractor;
import com.sylavik.edu.home.view.HomeView;
import com.sylavik.edu.web.AdWebContentActivity;

public class HomePresenter implements HomeInteractor.OnHomeInteractorListener {
    /**
     * Receives every forwarded callback; it is set once in the constructor and not reassigned
     * here.
     */
    private HomeView mHomeView;
    /**
     * Performs every network call, always with this presenter as its listener.
     */
    private HomeInteractor mHomeInteractor;

    public HomePresenter(HomeView homeView, HomeInteractor homeInteractor) {
        mHomeView = homeView;
        mHomeInteractor = homeInteractor;
    }

    public void requestHomeBundle(Context context) {
        // With no cached user info the request still goes out, with a null user uuid, so the
        // content loads for signed-out users too.
        if (BaseInfo.getInstance().getmUserInfoItem() !=null){

            // The fixed "2" and "1" fill entrance and position, in that order.
            mHomeInteractor.requestHomeBundle(context,
                    BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    "2",
                    "1",
                    this);

        }else {
            mHomeInteractor.requestHomeBundle(context,
                    null,
                    "2",
                    "1",
                    this);
        }



    }

    public void requestHomeMenu(Context context) {
        // Same null-user fallback; "1" and "1" fill subject_tp_type and subject_type.
        if (BaseInfo.getInstance().getmUserInfoItem() !=null){

            mHomeInteractor.requestHomeMenu(context,BaseInfo.getInstance().getmUserInfoItem().getUserId(),"1","1",this);
        }else {
            mHomeInteractor.requestHomeMenu(context,null,"1","1",this);
        }

    }

    public void requestHomeTips(Context context) {
        if (BaseInfo.getInstance().getmUserInfoItem() !=null){

            // The user id and the parent id both come from the cached user. When signed out, both
            // are null, while the paging stays at page "1" with size "5".
            mHomeInteractor.requestHomeTips(context,BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId(),"1","5",this);

        }else {
            mHomeInteractor.requestHomeTips(context,null,null,"1","5",this);
        }

    }

    /**
     * 首页热点广告请求
     * @param context
     */
    public void requestHomeHots(Context context){
        if (BaseInfo.getInstance().getmUserInfoItem() !=null){

            // "3,1" goes as adv_place and "2" as entrance, whether or not a user is cached.
            mHomeInteractor.requestHotBundles(context,BaseInfo.getInstance().getmUserInfoItem().getUserId(),"3,1","2",this);
        }else {
            mHomeInteractor.requestHotBundles(context,null,"3,1","2",this);
        }


    }

    /**
     * 根据热点标签获取课程列表
     * @param context
     * @param course_st
     * @param cur_page
     * @param page_size
     */
     public void requestHomeProduct(Context context,String course_st,String cur_page, String page_size,Location location){

         // Only location decides the branch. The user uuid is null in both branches, so this
         // request never carries the signed-in user. Without a location, latitude and longitude
         // are sent as empty strings rather than null.
         if (location!=null){

             mHomeInteractor.requestProduct(context,null,course_st,cur_page,page_size,location.getLat(),location.getLng(),this);
         }else{

             mHomeInteractor.requestProduct(context,null,course_st,cur_page,page_size,"","",this);
         }


     }

    /**
     * 根据热点标签获取机构列表
     * @param context
     * @param cur_page
     * @param page_size
     */
    public void requestHomeStruct(Context context,String cur_page, String page_size,Location location){

        // The user id is sent only when both a user and a location exist. Example: signed in with
        // a null location takes the else branch and sends a null user uuid with latitude "" and
        // longitude "". Signed out with a location also takes it, sending a null uuid and the real
        // coordinates.
        if (BaseInfo.getInstance().getmUserInfoItem() !=null && location!=null){

            mHomeInteractor.requestStruct(context,
                    BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    cur_page,  page_size, location.getLat(), location.getLng(),
                    this);
        }else{

            mHomeInteractor.requestStruct(context,null,cur_page,page_size,
                    location!=null ? location.getLat() : "",location!=null ? location.getLng() : "",this);

        }


    }

    /**
     * 首页资讯
     * @param context
     * @param client_user_uuid
     * @param advert_pic_uuid
     */
    public void requestNewsDetail(Context context,String client_user_uuid, String advert_pic_uuid){

        // Unlike the other requests, a signed-out call here sends an empty string, not null, as
        // the user uuid.
        if (BaseInfo.getInstance().getmUserInfoItem() != null){

            mHomeInteractor.requestNewsDetail(context,BaseInfo.getInstance().getmUserInfoItem().getUserId(),advert_pic_uuid,this);

        }else{

            mHomeInteractor.requestNewsDetail(context,"",advert_pic_uuid,this);
        }

    }

    /**
     * When signed out, userid and parentid stay empty strings but are still written into the URL.
     */
    public void lunchMenuChildPage(Context context,String subject_uuid, String city, String city_code, String latitude, String longitude){
        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // Parameters are joined with "&&", and a null argument is concatenated as the text "null".
        // Example: subject_uuid "s1", signed out, gives the root followed by
        // "/#/allList/list?is_first=1&&subject_uuid=s1&&userid=&&parentid=&&city=" and so on.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/allList/list?is_first=1&&subject_uuid=" + subject_uuid + "&&userid=" + userId + "&&parentid=" + parentId+
                "&&city="+city+"&&city_code="+city_code+"&&latitude="+latitude+"&&longitude="+longitude;

         // On Android, starting an activity from a non-Activity context without
         // FLAG_ACTIVITY_NEW_TASK is rejected, and this intent sets no flags, so callers pass an
         // Activity.
         Intent intent = new Intent(context,AdWebContentActivity.class);
         intent.putExtra(AdWebContentActivity.URL,refUrl);
         context.startActivity(intent);

    }

    public void lunchSearch(Context context,String city, String city_code, String latitude, String longitude){
        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // Here the hash route follows a fixed query string on the root. The search values come
        // after "#/search", joined by "&&" like the other pages.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/?tdsourcetag=s_pcqq_aiomsg#/search?is_first=1&&userid=" + userId + "&&parentid=" + parentId+
                "&&city="+city+"&&city_code="+city_code+"&&latitude="+latitude+"&&longitude="+longitude;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }

    public void lunchCourse(Context context,String course_uuid){
        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // Only course_uuid and the two ids are added; no city or coordinates are sent.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/courseDetail?is_first=1&&course_uuid=" + course_uuid + "&&userid=" + userId + "&&parentid=" + parentId;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }

    public void lunchOrgnization(Context context,String in_uuid){

        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // The in_uuid argument is sent under the name ins_uuid.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/organizationDetail?is_first=1&&ins_uuid=" + in_uuid + "&&userid=" + userId+ "&&parentid=" + parentId;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }

    /**
     * 首页资讯
     * @param context
     */
    public void lunchNews(Context context){
        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // A list page with no item id, so only the user and parent ids follow is_first.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/?tdsourcetag=s_pcqq_aiomsg#/educationInfoList?is_first=1&&userid=" + userId + "&&parentid=" + parentId;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }

    /**
     * 首页资讯详情
     * @param context
     * @param news_uuid
     */
    public void lunchNewsDetail(Context context,String news_uuid){

        // No user or parent id is added here, whatever the login state, and is_first comes after
        // news_uuid.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/educationDetail?news_uuid=" + news_uuid + "&&is_first=1";

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);
    }

    public void lunchChildActivity(Context context,String lat,String lng){
        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // lat and lng are placed as given, so a caller without a location decides what text goes
        // into the URL.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/activity/list?is_first=1&&userid=" + userId + "&&parentid=" + parentId+
                "&&latitude="+lat+"&&longitude="+lng;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }

    public void lunchActivityDetail(Context context,String activity_uuid){

        String userId = "";
        String parentId = "";
        if (CommonUtils.isLogin()){
            userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
            parentId = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        }

        // Same pattern as lunchCourse, keyed by activity_uuid.
        String refUrl = WebUrl.WEB_ROOT_ADDRESS+
                "/#/activity/detail?is_first=1&&activity_uuid=" + activity_uuid + "&&userid=" + userId + "&&parentid=" + parentId;

        Intent intent = new Intent(context,AdWebContentActivity.class);
        intent.putExtra(AdWebContentActivity.URL,refUrl);
        context.startActivity(intent);

    }


    @Override
    public void onBegin() {
        // Called during subscribe() on the thread that started the request.
        mHomeView.onBegin();
    }

    @Override
    public void onEnd() {
        // Follows onSuccess or onFail for each request. With overlapping requests, several onBegin
        // and onEnd calls may interleave.
        mHomeView.onEnd();
    }

    @Override
    public void onSuccess(RequestReponse response) {
        // The response already arrives on the main thread, because HomeInteractor observes on
        // AndroidSchedulers.mainThread().
        mHomeView.onSuccess(response);
    }

    @Override
    public void onFail(RequestReponse response) {
        // For failures this is a freshly built, empty response object from HomeInteractor, never
        // the error itself.
        mHomeView.onFail(response);
    }

}
