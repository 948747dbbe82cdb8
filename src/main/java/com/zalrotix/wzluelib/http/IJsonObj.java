package com.zalrotix.wzluelib.http;

/**
 * Marks a bean that Gson fills from the {@code data} of a server answer.
 */
public interface IJsonObj {
}
