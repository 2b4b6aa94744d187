/*
 * Carries what a client needs to upload on its own. The OSS endpoint, bucket, public host name and
 * allowed path prefix are copied from AliOssProperties. The temporary key pair, security token and
 * expiry come from an STS AssumeRole answer. AliOssUtil.getUploadToken fills it, and
 * ExampleApplication prints it as JSON through its getters.
 */
package com.gitee.alnelia.develop.alibaba.oss;

/**
 * A temporary upload token: where to upload and the STS credentials to upload with.
 */
public class AliOssToken {

    private String endpoint;

    private String bucketName;

    private String hostName;

    private String filePath;

    /**
     * This is the temporary key id from STS, not the configured one; the tests expect the "STS."
     * prefix that the local server gives.
     */
    private String accessKeyId;

    private String accessKeySecret;

    private String securityToken;

    /**
     * The expiry is kept as text; the tests expect an ISO-8601 UTC instant ending in Z.
     */
    private String expiration;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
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

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
