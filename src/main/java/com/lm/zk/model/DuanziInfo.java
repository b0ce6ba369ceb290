/*
 * Plain holder for one text entry; content is public and is also read through getContent.
 */
package com.lm.zk.model;

public class DuanziInfo {
    public String content;

    public String getContent() {
        return content;
    }
}
