/*
 * Stand-in for com.sina.weibo.sdk.auth.Oauth2AccessToken of the Sina Weibo SDK, which Maven Central
 * does not serve. The app uses it only as the type of a field in the unused request
 * bean/request/WbGetMessReq, so it has no members. No Weibo token is ever made here.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
