package com.zalrotix.wzluelib.http;

/**
 * Base of every request bean. HttpHelper sends the public fields of a request as its
 * parameters (all but {@link #url}, which is where the request goes).
 */
public class BaseRequest {

    public transient String url;

    public String token;
}
