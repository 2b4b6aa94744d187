package com.gitee.alnelia.develop.alibaba.umeng;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Umeng Open API settings under umeng.api: the app key pair that signs each call.
 */
@ConfigurationProperties(prefix = "umeng.api")
public class UmengProperties {

    private String key;

    private String security;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }
}
