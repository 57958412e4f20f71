/*
 * Both fields are set only by the constructor and have no setters, and Serializable lets an
 * instance be written with Java serialization.
 */
package com.garrilix.common.bean.ccy;

/**
 * A rule's title and its HTML text.
 */
public class RuleBean implements java.io.Serializable {
    private String title;
    private String content;

    public RuleBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
