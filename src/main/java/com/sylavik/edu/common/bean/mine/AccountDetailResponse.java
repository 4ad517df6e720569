/*
 * Response for the account detail interface: a balance string and a list of Account rows on top of
 * what RequestReponse holds. Each row carries AMOUNT, TRADE_DESC and REC_CRT_TS as strings.
 */
package com.sylavik.edu.common.bean.mine;

import com.sylavik.edu.common.bean.RequestReponse;

import java.util.List;

public class AccountDetailResponse extends RequestReponse {

    /**
     * Kept as text exactly as set; no parsing or formatting happens here, so any arithmetic on it
     * belongs to the caller.
     */
    private String balance;
    /**
     * Null until setAccountList is called; the getter returns this stored reference rather than a
     * copy.
     */
    private List<Account> accountList;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<Account> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    public static class Account {

        private String AMOUNT;
        private String TRADE_DESC;
        private String REC_CRT_TS;

        public String getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(String AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getTRADE_DESC() {
            return TRADE_DESC;
        }

        public void setTRADE_DESC(String TRADE_DESC) {
            this.TRADE_DESC = TRADE_DESC;
        }

        public String getREC_CRT_TS() {
            return REC_CRT_TS;
        }

        public void setREC_CRT_TS(String REC_CRT_TS) {
            this.REC_CRT_TS = REC_CRT_TS;
        }
    }
}
