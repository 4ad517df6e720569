/*
 * Static screen that shows the app name from resources and a version label built from
 * CommonUtils.getVersion. It sets no listeners and makes no requests.
 */
package com.sylavik.edu.mine;

import android.widget.TextView;

import com.sylavik.edu.R;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.CommonUtils;

/**
 * 关于我们：app name and version.
 */
public class AboutUsActivity extends ToolBarActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_about_us);
        // The title is a literal string, not a resource.
        setStringTitle("关于我们");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.about_name_tv)).setText(getResources().getString(R.string.app_name));
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本号 " + CommonUtils.getVersion(this));
    }
}
