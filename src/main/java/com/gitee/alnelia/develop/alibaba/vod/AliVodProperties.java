/*
 * Binds the ali.vod.* properties into a region and an access key pair, which the AliVod bean
 * exposes next to its ACS client. The auto-configuration test reads accessKeyId back as vk.
 */
package com.gitee.alnelia.develop.alibaba.vod;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * VOD settings under ali.vod.
 */
@ConfigurationProperties(prefix = "ali.vod")
public class AliVodProperties {

    private String regionId;

    private String accessKeyId;

    private String accessKeySecret;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }
}
