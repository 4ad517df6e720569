/*
 * Response for the help question list: a list of Question entries on top of RequestReponse. Each
 * entry holds a QUESTION_UUID and a QUESTION_TITLE as strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class FeedHelpHotQuestionResponse extends RequestReponse {

    private List<Question> questionList;

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

    public static class Question {

        /**
         * This is the id that FeedHelpQuestionDetailRequest carries in its question_uuid field.
         */
        private String QUESTION_UUID;
        private String QUESTION_TITLE;

        public String getQUESTION_UUID() {
            return QUESTION_UUID;
        }

        public void setQUESTION_UUID(String QUESTION_UUID) {
            this.QUESTION_UUID = QUESTION_UUID;
        }

        public String getQUESTION_TITLE() {
            return QUESTION_TITLE;
        }

        public void setQUESTION_TITLE(String QUESTION_TITLE) {
            this.QUESTION_TITLE = QUESTION_TITLE;
        }
    }
}
