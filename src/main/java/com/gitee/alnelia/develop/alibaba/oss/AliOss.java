/*
 * Holds the bound OSS properties, the OSS client used for object calls, and the ACS client used
 * for STS and CDN calls. The auto-configuration fills it, and `AliOssUtil` reads all three.
 */
package com.gitee.alnelia.develop.alibaba.oss;

import com.aliyun.oss.OSSClient;
import com.aliyuncs.IAcsClient;

public class AliOss {

    private AliOssProperties aliOssProperties;

    private OSSClient ossClient;

    private IAcsClient acsClient;

    public AliOssProperties getAliOssProperties() {
        return aliOssProperties;
    }

    public void setAliOssProperties(AliOssProperties aliOssProperties) {
        this.aliOssProperties = aliOssProperties;
    }

    public OSSClient getOssClient() {
        return ossClient;
    }

    public void setOssClient(OSSClient ossClient) {
        this.ossClient = ossClient;
    }

    public IAcsClient getAcsClient() {
        return acsClient;
    }

    public void setAcsClient(IAcsClient acsClient) {
        this.acsClient = acsClient;
    }
}
