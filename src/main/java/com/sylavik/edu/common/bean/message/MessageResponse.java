/*
 * Response body for a message list: it keeps whatever RequestReponse carries and adds a list of
 * Message entries. Each entry holds a title, a content and a REC_CRT_TS value, all as plain
 * strings.
 */
package com.sylavik.edu.common.bean.message;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class MessageResponse extends RequestReponse {

    /**
     * Null until setMessageList is called; getMessageList hands back this same list, so changes
     * made through it are seen by every holder of the response.
     */
    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    public static class Message {

        private String MSG_TITLE;
        private String MSG_CONTENT;
        private String REC_CRT_TS;

        public String getMSG_TITLE() {
            return MSG_TITLE;
        }

        public void setMSG_TITLE(String MSG_TITLE) {
            this.MSG_TITLE = MSG_TITLE;
        }

        public String getMSG_CONTENT() {
            return MSG_CONTENT;
        }

        public void setMSG_CONTENT(String MSG_CONTENT) {
            this.MSG_CONTENT = MSG_CONTENT;
        }

        public String getREC_CRT_TS() {
            return REC_CRT_TS;
        }

        public void setREC_CRT_TS(String REC_CRT_TS) {
            this.REC_CRT_TS = REC_CRT_TS;
        }
    }
}
