/*
 * Reply bean for the distance check; its one string field, result, holds the server's answer
 * unparsed.
 */
package com.sylavik.edu.common.bean.AdWeb;

import com.sylavik.edu.common.bean.RequestReponse;

public class postionDistanceResponse extends RequestReponse {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
