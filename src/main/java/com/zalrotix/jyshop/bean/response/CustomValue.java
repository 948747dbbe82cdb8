package com.zalrotix.jyshop.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * The customisation of one product, kept as JSON text in a product's customValues. The cart
 * reads customVal, price and customs from it; an order is sent with customs and price only
 * (customVal stays null there, and Gson leaves null fields out).
 */
public class CustomValue implements IJsonObj, Serializable {

    /** Text of the chosen custom attributes, shown after "定制:". */
    private String customVal;
    /** Total price of the customisation. */
    private Double price;
    /** Ids of the chosen custom options. */
    private List<Integer> customs;

    public String getCustomVal() {
        return customVal;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public List<Integer> getCustoms() {
        return customs;
    }

    public void setCustoms(List<Integer> customs) {
        this.customs = customs;
    }
}
