/*
 * An empty response type that implements IJsonObj and Serializable and carries no data.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

public class AboutUsRes implements IJsonObj, Serializable {

}
