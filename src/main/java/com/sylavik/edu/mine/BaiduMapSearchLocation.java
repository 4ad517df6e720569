/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling activity as result
 * extras. initView wires the views and starts a LocationClient; each fix in onReceiveLocation
 * centers the map and starts a reverse geocode, and onGetReverseGeoCodeResult fills the
 * nearby-place list and stops locating. Tapping a nearby place, picking a search suggestion found
 * by afterTextChanged, or dragging the map each start another reverse geocode, and
 * isChooseLocation decides whether its places replace the list. onReturnPositionInfo writes the
 * selected place, or else the first listed one, into the result and finishes.
 */
package com.sylavik.edu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.sylavik.edu.R;
import com.sylavik.edu.mine.adapter.PoiAdapter;
import com.sylavik.edu.mine.adapter.PoiSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the location, geocoder, map-status and text listener, so all of
 * these callbacks read and write the same fields below.
 */
public class BaiduMapSearchLocation extends AppCompatActivity implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, TextWatcher {

    /**
     * These keys serve both ways: the caller may send LATITUDE and LONGITUDE as doubles and CITY
     * as a string, and the result carries them back with the others, but with the coordinates
     * written as strings.
     */
    public static final String LATITUDE = "LATITUDE";//纬度
    public static final String LONGITUDE = "LONGITUDE";//经度
    public static final String PROVINCE = "PROVINCE";//省
    public static final String CITY = "CITY";//城市
    public static final String DISTRICT = "DISTRICT";//区县
    public static final String ADDRESS_DETAIL = "ADDRESS_DETAIL";//详细地址
    public static final String ADDRESS_CODE = "ADDRESS_CODE";//行政区划代码

    //定位客户端
    private LocationClient mLocClient;
    //定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
    private MyLocationConfiguration.LocationMode mCurrentMode;
    //地图的总控制器
    private BaiduMap mBaiduMap;
    //地图的状态
    private MapStatus mMapStatus;
    //地图状态的更新
    private MapStatusUpdate mMapStatusUpdate;
    //用来显示地图
    private MapView mMapView;
    //地理编码的检索
    private GeoCoder geoCoder;

    /**
     * Start as the caller's extras; 0 means not given and is replaced by the first fix, and both
     * are later overwritten by each accepted reverse geocode result.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * Taken from the accepted reverse geocode result and returned as a decimal string; it stays 0
     * until one is accepted.
     */
    private int addressCode;//行政区划代码
    /**
     * Scopes suggestion searches; it comes from the CITY extra or, if that is empty, from the
     * first fix, and while it is empty typing sends no suggestion request.
     */
    private String city;
    /**
     * Province, city and district from the latest successful reverse geocode, whatever point it
     * was for; they go into the result as they are.
     */
    private String citychoose;
    private String provinceChoose;
    private String districtChoose;
    private String area;

    //当前定位的周边地点信息列表
    private LinearLayout title_bar;
    /**
     * Nearby places from the last reverse geocode accepted while isChooseLocation was false; its
     * first entry is the fallback pick when nothing has been tapped.
     */
    private List<PoiInfo> poiInfos;
    private ListView poisLL;
    private RelativeLayout topRL;
    /**
     * 用于记录当前选中的位置
     * 用于给Intent返回信息
     * 包括了经纬度等
     */
    private PoiInfo mPoiInfo;
    /**
     * Hidden until the search box is touched; its label also acts as a mode flag, since once it
     * reads 完成 a click returns the result instead of leaving search mode.
     */
    private TextView cancle_tv;
    //定位适配器
    private PoiAdapter poiAdapter;
    private RelativeLayout layout_search_people;
    private EditText searchAddress;
    private ListView searchPois;
  /**
   * Holds only suggestions that carry a coordinate; it is refilled on each suggestion result and
   * indexed by position when one is tapped, so it must match what the suggestion adapter shows.
   */
  private List<SuggestionResult.SuggestionInfo> searcPoiInfos = new ArrayList<>();

    /**
     * 定位到的位置的经纬度
     */
    private LatLng locationLatLng;

    /**
     * 用于标记是点击了地点信息还是定位
     */
    private boolean isChooseLocation;

    /**
     * The layout holds a MapView, so the Baidu SDK is initialized before the layout is inflated,
     * and initView needs that layout's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_search_location);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {

        // A missing extra reads as 0, which onReceiveLocation treats as unset.
        latitude = getIntent().getDoubleExtra(LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(LONGITUDE, 0);
        city = getIntent().getStringExtra(CITY);
        cancle_tv=findViewById(R.id.cancle_tv);
        title_bar=findViewById(R.id.title_bar);
        mMapView = (MapView) findViewById(R.id.main_bdmap);
        //获取地图管理器
        mBaiduMap = mMapView.getMap();

        poisLL = (ListView) findViewById(R.id.main_pois);
        topRL = (RelativeLayout) findViewById(R.id.main_top_RL);
        layout_search_people = (RelativeLayout) findViewById(R.id.layout_search_people);
        layout_search_people.setBackgroundResource(R.drawable.bg_shape_search);
        searchAddress = (EditText) findViewById(R.id.main_search_address);
        searchAddress.addTextChangedListener(BaiduMapSearchLocation.this);
        // For example pasting "ab-1" keeps all four characters, while pasting "ab 1" inserts
        // nothing, because the space alone makes find succeed.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A source holding any character outside the allowed set is dropped (returned as
                // ""); any other source is kept as typed.
                String reg = "[^a-zA-Z0-9\\_\\-\\u4E00-\\u9FA5]";// 只允许字母、数字和汉字
                Pattern p = Pattern.compile(reg);
                Matcher m = p.matcher(source.toString());
                if (!m.find()) {
                    return source;
                } else {
                    return "";
                }
            }
        };

        searchAddress.setFilters(new InputFilter[]{filter});

        searchPois = (ListView) findViewById(R.id.main_search_pois);
        this.findViewById(R.id.asl_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaiduMapSearchLocation.this.finish();
            }
        });
        this.findViewById(R.id.asl_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturnPositionInfo();
            }
        });
        this.findViewById(R.id.asl_btn_ok).requestFocus();
        this.findViewById(R.id.asl_btn_ok).setFocusable(true);
        this.findViewById(R.id.asl_btn_ok).setFocusableInTouchMode(true);

        //构造地图状态的画面
        mMapStatus = new MapStatus.Builder().zoom(18f).build();
        //更新地图状态
        mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);

        //通过地图状态的更新来更新地图
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        //设置地图状态变化的监听者
        mBaiduMap.setOnMapStatusChangeListener(this);
        //表示可以定位
        mBaiduMap.setMyLocationEnabled(true);

        //用来描述定位图的样式，模式是普通模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        //不指定自定义图标，使用默认定位图标
        MyLocationConfiguration configuration = new MyLocationConfiguration(mCurrentMode, true, null);
        //设置定位的模式
        mBaiduMap.setMyLocationConfigeration(configuration);

        //设置定位，设置的是定位客户端
        mLocClient = new LocationClient(this);
        //注册定位客户端的监听
        mLocClient.registerLocationListener(this);

        /**
         * 定位的配置，设置的是定位客户端配置
         */
        LocationClientOption option = new LocationClientOption();//定位服务的客户端参数配置
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要，这个属性很重要
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setOpenGps(true);//可选，默认false，设置是否使用gps定位
        // Fixes repeat each second, but onGetReverseGeoCodeResult stops the client after the first
        // accepted result, so the repeating only lasts until then.
        option.setScanSpan(1000);//可选，默认0,即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的

        //设置客户端参数
        mLocClient.setLocOption(option);
        //初始话地址位置查询类
        geoCoder = GeoCoder.newInstance();
        //开始定位
        mLocClient.start();

        //listView的Item点击事件  定位的显示地址
        poisLL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新定位的信息
                poiAdapter.setSelectItem(position);
                poiAdapter.notifyDataSetChanged();
                // This is the place onReturnPositionInfo returns, read from the list on screen.
                mPoiInfo = (PoiInfo) poiAdapter.getItem(position);

                // With the flag set, the reverse geocode started below and any from later map
                // moves still update the province, city and district fields, but keep the current
                // list and selection.
                isChooseLocation = true;
                //地理坐标基本数据结构
                LatLng latLng = new LatLng(mPoiInfo.location.latitude, mPoiInfo.location.longitude);
                //更新地图状态
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(mBaiduMap.getMapStatus().zoom).build());
                mBaiduMap.setMapStatus(mapStatusUpdate);


                //反地理编码查询的参数配置（新建一个实例并设置查询条件作为参数）
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                //设置反地理位置查询的条件
                option.location(new LatLng(mPoiInfo.location.latitude, mPoiInfo.location.longitude));
                //发起反地理位置编码请求
                geoCoder.reverseGeoCode(option);
            }
        });

        //如果输入框有内容，listView的Item点击事件  定位的显示地址
        searchPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchPois.setVisibility(View.GONE);
                // With the flag false, the reverse geocode of this point replaces the nearby list.
                // mPoiInfo is cleared here, so the first entry of the new list is what gets
                // returned.
                isChooseLocation = false;
                mPoiInfo = null;
                //刷新定位的信息
                SuggestionResult.SuggestionInfo suggestionInfo = searcPoiInfos.get(position);
                //地理坐标基本数据结构
                LatLng latLng = new LatLng(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude);
                //更新地图状态
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(mBaiduMap.getMapStatus().zoom).build());
                mBaiduMap.setMapStatus(mapStatusUpdate);

                //反地理编码查询的参数配置（新建一个实例并设置查询条件作为参数）
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                //设置反地理位置查询的条件
                option.location(new LatLng(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude));
                //发起反地理位置编码请求
                geoCoder.reverseGeoCode(option);


                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                // Switches cancle_tv into its confirm role; see its click handler.
                cancle_tv.setText("完成");
            }

        });


        this.findViewById(R.id.asl_btn_ok).requestFocus();
        this.findViewById(R.id.asl_btn_ok).setFocusableInTouchMode(true);
        this.findViewById(R.id.asl_btn_ok).setFocusable(true);
        layout_search_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search area enters search mode: the title bar gives way to the
                // cancel label.
                title_bar.setVisibility(View.GONE);
                cancle_tv.setVisibility(View.VISIBLE);

            }
        });
        searchAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                title_bar.setVisibility(View.GONE);
                cancle_tv.setVisibility(View.VISIBLE);
                // Returning false leaves the touch to the EditText itself, so it still takes focus
                // and places the cursor.
                return false;
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label reads 完成, set after a suggestion is picked, a click returns the
                // result; otherwise it leaves search mode, restoring the title bar and nearby list
                // and clearing the text, which afterTextChanged answers by hiding the suggestions.
                if (cancle_tv.getText().toString().equals("完成")) {
                    onReturnPositionInfo();
                } else {
                    title_bar.setVisibility(View.VISIBLE);
                    cancle_tv.setVisibility(View.GONE);
                    searchPois.setVisibility(View.GONE);
                    poisLL.setVisibility(View.VISIBLE);
                    searchAddress.setText("");
                    findViewById(R.id.asl_btn_ok).requestFocus();
                    findViewById(R.id.asl_btn_ok).setFocusableInTouchMode(true);
                    findViewById(R.id.asl_btn_ok).setFocusable(true);

                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        });
    }

    /**
     * 定位的自定广播处理者
     */
    @Override
    public void onReceiveLocation(BDLocation location) {

        // Only a 0, meaning missing, value is replaced by the fix, so a point sent by the caller
        // wins over the device position.
        if (latitude == 0) {
            latitude = location.getLatitude();
        }

        if (longitude == 0) {
            longitude = location.getLongitude();
        }

        // Filled once from the fix when the caller sent no city, so suggestion searches can start.
        if (TextUtils.isEmpty(city)) {
            city = location.getCity();
        }


        //当前位置是否在最大的范围之内
        if (null != location && mBaiduMap != null) {
            // Each fix clears the flag so the reverse geocode below refills the nearby list.
            isChooseLocation = false ;

            //定位数据
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            //设置定位数据给地图
            mBaiduMap.setMyLocationData(locationData);

            // Centers on latitude and longitude, which stay the caller's values when given, so the
            // map may center away from the location dot set just above.
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18);
            //将地图中心点移动到定位位置
            mBaiduMap.animateMapStatus(status);

            // Handed to PoiSearchAdapter with each suggestion list; it stays null until the first
            // fix.
            locationLatLng = new LatLng(latitude, longitude);

            //定位到当前用户位置时，重新设置地址检索监听
            geoCoder = GeoCoder.newInstance();
            //反地理编码查询的参数配置（新建一个实例并设置查询条件作为参数）
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            //设置反地理位置查询的条件
            option.location(new LatLng(latitude, longitude));
            //发起反地理位置编码请求
            geoCoder.reverseGeoCode(option);

            // A fresh GeoCoder replaces the field on each fix and this activity is registered on
            // it; the GeoCoder made in initView gets no listener, so requests made before the
            // first fix are not answered in onGetReverseGeoCodeResult.
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
    }

    //获取地理编码结果
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    //获取反地理编码结果
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The error enum is compared by name; any other status leaves every field untouched.
        if ("NO_ERROR".equals(result.error.name())) {
            citychoose = result.getAddressDetail().city;
            provinceChoose = result.getAddressDetail().province;
            districtChoose = result.getAddressDetail().district;
            area = result.getAddressDetail().district;
            //开启 定位周边POI信息 没有的话 listView会空着  （也是项目的注意事项和注意点）
            if (result.getPoiList() != null && !isChooseLocation) {
                poiInfos = result.getPoiList();
                // With an empty list the adapter is not rebuilt, yet poiInfos is still replaced,
                // so with nothing tapped onReturnPositionInfo has no fallback and does nothing.
                if (poiInfos.size() > 0) {
                    poiAdapter = new PoiAdapter(this, poiInfos);
                    poisLL.setAdapter(poiAdapter);
                }
                // The stored coordinates and adcode follow the geocoded point, for example the map
                // center after a drag.
                latitude = result.getLocation().latitude;
                longitude = result.getLocation().longitude;
                addressCode = result.getAdcode();
                //停止定位并关闭定位图层
                mLocClient.stop();
                mBaiduMap.setMyLocationEnabled(false);

            }
        }
    }

    //地图状态开始变化
    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }
    //地图状态开始变化
    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
    }
    //地图状态变化中
    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }
    //地图状态变化后，对新的地图中心点做反地理编码
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Each finished map move, such as a drag, asks for the place at the new center; whether
        // its places replace the list depends on isChooseLocation.
        LatLng mCenterLatLng = mapStatus.target;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mCenterLatLng));
        // The location layer, turned off once a result is accepted, is turned back on after any
        // move.
        mBaiduMap.setMyLocationEnabled(true);

    }

    /**
     * 输入框监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = s.toString();
        // An empty box hides the suggestion list and sends no request.
        if (((s.length() == 0) || (("").equals(s.toString())))) {
            searchPois.setVisibility(View.GONE);
            return;
        }
        // A new SuggestionSearch is made per change, so typing "abc" sends three requests; each
        // answer refills the shared list, so whichever arrives last is shown.
        SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener onGetSuggestionResult = new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Each search answers once, so it is released here.
                suggestionSearch.destroy();

                // A null suggestion list leaves the previous suggestions as they are.
                if (suggestionResult.getAllSuggestions() == null) {

                    return;
                }

                searcPoiInfos.clear();
                for(int i =0 ;i<suggestionResult.getAllSuggestions().size(); i++){
                    SuggestionResult.SuggestionInfo info = suggestionResult.getAllSuggestions().get(i);
                    // Entries without pt are skipped because the suggestion click handler reads
                    // pt.
                    if(info.pt != null){
                        searcPoiInfos.add(info);
                    }
                }
                //开启信息
                if(searcPoiInfos.size()>0){
                    PoiSearchAdapter mAdapter = new PoiSearchAdapter(
                            BaiduMapSearchLocation.this, searcPoiInfos, locationLatLng);
                    searchPois.setVisibility(View.VISIBLE);
                    searchPois.setAdapter(mAdapter);
                }
            }
        };
        // 注册建议搜索事件监听
        suggestionSearch.setOnGetSuggestionResultListener(onGetSuggestionResult);
        // 当输入关键字变化时，动态更新建议搜索列表
        if(!TextUtils.isEmpty(city)){
            suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(key).city(city));
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish();
    }

    //在 Activity 的 onResume() 方法内调用 MapView.onResume() 方法
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView's lifecycle calls follow the activity's, here and in onPause and onDestroy.
        mMapView.onResume();
    }

    //在 Activity 的 onPause() 方法内调用 MapView.onPause() 方法。
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //在 Activity 的 onDestroy() 方法内调用 MapView.onDestroy() 方法。
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client, the location layer, the map view and the current GeoCoder are
        // released in that order.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mMapView = null;
    }

    /**
     * Picks the tapped place, or else the first nearby place; with neither it returns with no
     * result and the activity stays open. The launching Intent is reused, so extras the caller
     * sent stay unless overwritten. Coordinates become strings, so 39.915 becomes "39.915".
     * Province, city and district come from the latest reverse geocode, which may be for a
     * different point than the chosen place.
     */
    private void onReturnPositionInfo() {
        if (mPoiInfo == null) {
            if (poiInfos == null || poiInfos.isEmpty()) {
                return;
            }
            mPoiInfo = poiInfos.get(0);
        }

        Intent responseIntent = getIntent();
        responseIntent.putExtra(PROVINCE, provinceChoose);
        responseIntent.putExtra(CITY, citychoose);
        responseIntent.putExtra(DISTRICT, districtChoose);
        responseIntent.putExtra(LATITUDE, mPoiInfo.location.latitude + "");
        responseIntent.putExtra(LONGITUDE, mPoiInfo.location.longitude + "");
        responseIntent.putExtra(ADDRESS_CODE, addressCode + "");
        responseIntent.putExtra(ADDRESS_DETAIL, mPoiInfo.address);
        setResult(RESULT_OK, responseIntent);
        finish();
    }
}
