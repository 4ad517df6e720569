/*
 * Categorised questions reuse the hot-question adapter unchanged: the same rows, data handling and
 * tap listener.
 */
package com.sylavik.edu.mine.adapter;

import android.content.Context;

/**
 * 分类问题：the same question rows as the help page's hot list.
 */
public class FeedQuestionAdapter extends FeedHelpQuestionAdapter {

    public FeedQuestionAdapter(Context context) {
        super(context);
    }
}
