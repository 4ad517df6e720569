/*
 * Response for a help question's detail: its title and content strings. These fields are lower
 * case, unlike the upper-case entries of the question list response.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

public class FeedHelpQuestionDetailResponse extends RequestReponse {

    private String question_title;
    private String question_content;

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_content() {
        return question_content;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }
}
