/*
 * Holds an AliVodProperties value and the DefaultAcsClient that AliVodUtil sends requests through;
 * both stay null until set.
 */
package com.gitee.alnelia.develop.alibaba.vod;

import com.aliyuncs.DefaultAcsClient;

public class AliVod {

    private AliVodProperties aliVodProperties;

    /**
     * AliVodUtil reads only this client, never the properties.
     */
    private DefaultAcsClient acsClient;

    public AliVodProperties getAliVodProperties() {
        return aliVodProperties;
    }

    public void setAliVodProperties(AliVodProperties aliVodProperties) {
        this.aliVodProperties = aliVodProperties;
    }

    public DefaultAcsClient getAcsClient() {
        return acsClient;
    }

    public void setAcsClient(DefaultAcsClient acsClient) {
        this.acsClient = acsClient;
    }
}
