/*
 * Bundles the session token, read once from JyApplication at construction, with contact name,
 * phone, address and address id, which all start empty.
 */
package com.zalrotix.jyshop.bean;

import com.zalrotix.jyshop.JyApplication;

public class JsBean {
    public String token = JyApplication.loadToken();
    public String name = "";
    public String telphone = "";
    public String address = "";
    public String addressId = "";
}
