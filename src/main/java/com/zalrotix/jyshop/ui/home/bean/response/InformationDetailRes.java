/*
 * Holds the four text fields of one article, which are set only when the object is filled and are
 * read back through getters alone.
 */
package com.zalrotix.jyshop.ui.home.bean.response;

import com.zalrotix.wzluelib.http.IJsonObj;

import java.io.Serializable;

/**
 * One information article; content is HTML.
 */
public class InformationDetailRes implements IJsonObj, Serializable {

    private String title;
    private String author;
    /**
     * createTime is kept as the text the server sends, and nothing here parses it.
     */
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
