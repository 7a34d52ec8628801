package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a pushed intent carries under "intentBean": the link to open.
 */
public class IntentDataBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
