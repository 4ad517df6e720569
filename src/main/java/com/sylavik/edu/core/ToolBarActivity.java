/*
 * Overrides setContentView so each subclass's layout is inflated into the content area of a shared
 * toolbar layout, and caches the toolbar views used for the title and the right-hand actions.
 */
package com.sylavik.edu.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.edu.R;

/**
 * A screen with a title bar: setContentView puts the given layout below a Toolbar that holds a
 * back button, the title, a right text button and a right image.
 */
public abstract class ToolBarActivity extends BaseActivity {

    private TextView mTitleTV;
    private TextView mRightBTN;
    private ImageView mRightImageView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_toolbar);
        // Inflating with the container as parent lets the child layout's own layout params apply
        // inside it.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.toolbar_content), true);
        // These fields are set only here, so setStringTitle and the getters may only be used after
        // setContentView.
        mTitleTV = (TextView) findViewById(R.id.toolbar_title);
        mRightBTN = (TextView) findViewById(R.id.toolbar_right_btn);
        mRightImageView = (ImageView) findViewById(R.id.toolbar_right_iv);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed, so a subclass that overrides it also controls
                // the toolbar button.
                onBackPressed();
            }
        });
    }

    public void setStringTitle(String title) {
        mTitleTV.setText(title);
    }

    public TextView getMTitleTV() {
        return mTitleTV;
    }

    public TextView getmRightBTN() {
        return mRightBTN;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }
}
