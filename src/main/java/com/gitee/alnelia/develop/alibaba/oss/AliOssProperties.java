/*
 * Binds the ali.oss.* properties into the OSS location and the access key pair that the AliOss
 * bean exposes. Spring's relaxed names apply, so access-key-id and sts-token-duration-seconds both
 * bind. The tests change hostName, filePath and stsTokenDurationSeconds on the bean at run time.
 * Their asserts show getUploadToken copying the endpoint, bucket name, host name and file path
 * into AliOssToken.
 */
package com.gitee.alnelia.develop.alibaba.oss;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * OSS settings under ali.oss; the access key pair serves both the OSS client and the ACS client (STS, CDN).
 */
@ConfigurationProperties(prefix = "ali.oss")
public class AliOssProperties {

    private String endpoint;

    private String accessKeyId;

    private String accessKeySecret;

    private String regionId;

    private String bucketName;

    /**
     * This is the base URL of uploaded objects. The tests expect upload to answer hostName/key
     * with exactly one slash, whether or not this value ends in '/'.
     */
    private String hostName;

    private String filePath;

    private String stsRoleArn;

    /**
     * This is a Long, so it is null when unset. In the tests, 900 is sent as DurationSeconds and
     * accepted, while 60 is refused, because the local STS server takes only 900 to 3600.
     */
    private Long stsTokenDurationSeconds;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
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

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getStsRoleArn() {
        return stsRoleArn;
    }

    public void setStsRoleArn(String stsRoleArn) {
        this.stsRoleArn = stsRoleArn;
    }

    public Long getStsTokenDurationSeconds() {
        return stsTokenDurationSeconds;
    }

    public void setStsTokenDurationSeconds(Long stsTokenDurationSeconds) {
        this.stsTokenDurationSeconds = stsTokenDurationSeconds;
    }
}
