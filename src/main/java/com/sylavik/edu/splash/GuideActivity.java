/*
 * Shows a swipeable guide built from images passed in as JSON, then opens MainActivity. onCreate
 * parses the GuideImages extra into a list of guide pages, or goes straight to MainActivity if the
 * extra is missing. initView, setListener and processLogic must then run in that order, because
 * the listener and the data need the banners that initView looks up. A background banner and a
 * foreground banner get the same image list, loaded through Glide. Pressing enter or skip, or
 * leaving the screen, ends the activity.
 */
package com.sylavik.edu.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.splash.GuideAdvResponse;
import com.sylavik.edu.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    private static final String TAG = GuideActivity.class.getSimpleName();
    private BGABanner mBackgroundBanner;
    private BGABanner mForegroundBanner;
    private List<GuideAdvResponse.guidePageList> guidePageLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("GuideImages"))){//判断bundle中是否有值
            guidePageLists = new Gson().fromJson(getIntent().getStringExtra("GuideImages"), new TypeToken<List<GuideAdvResponse.guidePageList>>() {}.getType());
        }else{
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips initView, so no layout is set for a screen that finishes at
            // once.
            return;
        }
        initView();
        setListener();
        processLogic();
    }

    private void initView() {
        setContentView(R.layout.activity_guide);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        mForegroundBanner = (BGABanner) findViewById(R.id.banner_guide_foreground);
    }

    private void setListener() {
        // Enter and skip share one delegate, so both lead to MainActivity and close the guide.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {

                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    private void processLogic() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);
        // 设置数据源
        mBackgroundBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(GuideActivity.this)
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        List<String> images = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        for(GuideAdvResponse.guidePageList bean : guidePageLists){
            // Each page's AFFIX_PATH is appended directly to WebUrl.IMAGE_ADDRESS; an empty tip is
            // added per image so both lists keep the same length.
            images.add(WebUrl.IMAGE_ADDRESS+bean.getAFFIX_PATH());
            tips.add("");
        }
        mBackgroundBanner.setData(images, tips);

        mForegroundBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(GuideActivity.this)
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mForegroundBanner.setData(images, tips);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means the guide is shown once: coming back to the app after leaving
        // does not bring it back.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }
}
