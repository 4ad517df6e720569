/*
 * Shared base whose two fields each request subclass sets in its constructor and callers read
 * through the getters.
 */
package com.sylavik.edu.common.bean;

/**
 * Base of every request bean: the service code travels in the body with the bean's own fields,
 * the address it is posted to does not.
 */
public class IHttpRequest {

    protected String serviceCode;

    /**
     * Being transient, it is left out by serializers that honour the modifier.
     */
    protected transient String mUrl;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getmUrl() {
        return mUrl;
    }
}
