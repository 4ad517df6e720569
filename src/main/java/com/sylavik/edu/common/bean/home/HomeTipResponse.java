package com.sylavik.edu.common.bean.home;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.ArrayList;

/**
 * Reply bean for the tips: a list of TipModel items, each holding just a title.
 */
public class HomeTipResponse extends RequestReponse {

    /**
     * Null until setNewsList is called; an absent list is not turned into an empty one.
     */
    private ArrayList<TipModel> newsList;

    public ArrayList<TipModel> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<TipModel> newsList) {
        this.newsList = newsList;
    }

    /**
     * One tip; static, with a single title field.
     */
    public static class TipModel {

        private String news_title;

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }
    }
}
