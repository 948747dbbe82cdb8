/*
 * A response type with no fields, implementing IJsonObj and Serializable, so it holds no values.
 */
package com.zalrotix.jyshop.ui.mine.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

public class AddBankRes implements IJsonObj, Serializable {


}
