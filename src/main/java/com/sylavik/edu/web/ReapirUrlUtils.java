/*
 * Rewrites an "&&"-joined list of key=value pairs, filling "%s" values with the logged-in user's
 * ids, and joins the pairs back with "&&".
 */
package com.sylavik.edu.web;

import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReapirUrlUtils {

    /**
     * Example: "a=1&&userid=%s&&b" becomes "a=1&&userid=42&&b=" when user 42 is logged in, because
     * a piece without "=" gets an empty value; an empty input comes back as "=".
     */
    public static String getUrl(String url){
        String[] urls = url.split("&&");
        String params = "";
        // One single-entry map per piece keeps the pairs in their input order.
        List<Map<String, String>> lists = new ArrayList<>();
        for (String up : urls){
            // only the first "=" splits a piece, so a value may hold "=" itself
            String[] u = up.split("=", 2);
            Map<String, String> map = new HashMap<>();
            if (u.length == 2){
                // a "%s" value is replaced with the logged-in user's id for that key
                if (u[1].equals("%s")){
                    map.put(u[0], getParams(u[0]));
                }else {
                    map.put(u[0], u[1]);
                }
            }else if (u.length == 1){
                map.put(u[0], "");
            }

            lists.add(map);
        }
        for (Map<String, String> maps : lists){
            for (Map.Entry<String, String> e : maps.entrySet()){
                params = params + e.getKey()+"="+e.getValue()+"&&";
            }
        }
        // Drops the trailing "&&" added after the last pair.
        params = params.isEmpty() ? params : params.substring(0, params.length() - 2);
        return params;
    }

    /**
     * Returns an empty string for any other key, or when no user is logged in.
     */
    private static String getParams(String key){
        String params = "";
        switch (key){
            case "userid":
                if (CommonUtils.isLogin()) {
                    params = BaseInfo.getInstance().getmUserInfoItem().getUserId();
                }
                break;
            case "parentid":
                if (CommonUtils.isLogin()) {
                    params = BaseInfo.getInstance().getmUserInfoItem().getParentId();
                }
                break;
        }
        return params;
    }

}
