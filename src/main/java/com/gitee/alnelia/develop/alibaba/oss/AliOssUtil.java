/*
 * Static OSS helpers that read the bucket, host, path and STS settings from an `AliOss` holder's
 * properties and work through its two clients. Uploads and deletes go through the OSS client.
 * Upload tokens come from an STS AssumeRole call on the ACS client, by default with a policy
 * limited to put and get under the configured `filePath`. CDN preheating also goes through the ACS
 * client.
 */
package com.gitee.alnelia.develop.alibaba.oss;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.auth.sts.AssumeRoleRequest;
import com.aliyuncs.auth.sts.AssumeRoleResponse;
import com.aliyuncs.cdn.model.v20180510.PushObjectCacheRequest;
import com.aliyuncs.cdn.model.v20180510.PushObjectCacheResponse;
import com.aliyuncs.exceptions.ClientException;
import com.aliyuncs.http.MethodType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class AliOssUtil {

    /**
     * The object is deleted from the configured bucket; only the key varies per call.
     */
    public static void deleteObject(AliOss aliOss, String objectName) {
        OSSClient ossClient = aliOss.getOssClient();
        AliOssProperties aliOssProperties = aliOss.getAliOssProperties();
        ossClient.deleteObject(aliOssProperties.getBucketName(), objectName);
    }

    /**
     * Puts the stream under `key` with the given content type, then returns the public URL as
     * `hostName` plus `key`. `hostName` must be set. For example, host "h" with key "a.png" gives
     * "h/a.png", and host "h/" gives the same result.
     */
    public static String upload(AliOss aliOss, String key, String contentType, InputStream inputStream) {
        OSSClient ossClient = aliOss.getOssClient();
        AliOssProperties aliOssProperties = aliOss.getAliOssProperties();
        ObjectMetadata objectMeta = new ObjectMetadata();
        objectMeta.setContentType(contentType);
        ossClient.putObject(aliOssProperties.getBucketName(), key, inputStream, objectMeta);
        String hostName = aliOssProperties.getHostName();
        if (!hostName.endsWith("/")) {
            hostName += "/";
        }
        return hostName + key;
    }

    /**
     * Opens the file at `filePath` and passes the stream to the stream overload. A missing file
     * throws before any OSS call is made.
     */
    public static String upload(AliOss aliOss, String key, String contentType, String filePath) throws FileNotFoundException {
        return upload(aliOss, key, contentType, new FileInputStream(filePath));
    }

    /**
     * Builds a one-statement policy that allows `oss:PutObject` and `oss:GetObject`, serializes
     * it, and passes it to the overload that takes a policy string. The resulting JSON has the
     * form `{"Version":"1","Statement":[{"Effect":"Allow","Action":[...],"Resource":[...]}]}`.
     */
    public static AliOssToken getUploadToken(AliOss aliOss, String roleSessionName) throws ClientException {
        AliOssProperties aliOssProperties = aliOss.getAliOssProperties();

        JSONObject statement0 = new JSONObject(3);
        statement0.put("Effect", "Allow");
        statement0.put("Action", Arrays.asList("oss:PutObject", "oss:GetObject"));
        String resource = "acs:oss:*:*:" + aliOssProperties.getBucketName() + "/" + aliOssProperties.getFilePath() + (aliOssProperties.getFilePath().endsWith("/") ? "*" : "/*");
        statement0.put("Resource", Collections.singletonList(resource));

        JSONArray statement = new JSONArray(1);
        statement.add(statement0);

        JSONObject policy = new JSONObject(2);
        policy.put("Version", "1");
        policy.put("Statement", statement);

        return getUploadToken(aliOss, roleSessionName, policy.toJSONString());
    }

    /**
     * Assumes the configured role with the given policy and session name. The token's rights are
     * those of the role, further narrowed by the policy. The lifetime comes from
     * `stsTokenDurationSeconds`, and STS failures surface as `ClientException`.
     */
    public static AliOssToken getUploadToken(AliOss aliOss, String roleSessionName, String policy) throws ClientException {
        IAcsClient acsClient = aliOss.getAcsClient();
        AliOssProperties aliOssProperties = aliOss.getAliOssProperties();

        AssumeRoleRequest request = new AssumeRoleRequest();
        request.setMethod(MethodType.POST);
        request.setRoleArn(aliOssProperties.getStsRoleArn());
        request.setRoleSessionName(roleSessionName);
        request.setPolicy(policy);
        request.setDurationSeconds(aliOssProperties.getStsTokenDurationSeconds());

        AssumeRoleResponse response = acsClient.getAcsResponse(request);
        AssumeRoleResponse.Credentials credentials = response.getCredentials();

        // The token combines the location fields from the properties (endpoint, bucket, host and
        // path) with the temporary key pair, security token and expiration that STS returns.
        AliOssToken token = new AliOssToken();
        token.setEndpoint(aliOssProperties.getEndpoint());
        token.setBucketName(aliOssProperties.getBucketName());
        token.setHostName(aliOssProperties.getHostName());
        token.setFilePath(aliOssProperties.getFilePath());
        token.setAccessKeyId(credentials.getAccessKeyId());
        token.setAccessKeySecret(credentials.getAccessKeySecret());
        token.setSecurityToken(credentials.getSecurityToken());
        token.setExpiration(credentials.getExpiration());

        return token;
    }

    /**
     * Sends a CDN push request with the URLs joined by newlines, using the OSS holder's ACS
     * client. The raw response is returned serialized to a JSON string.
     */
    public static String preheat(AliOss aliOss, List<String> urls) throws ClientException {
        PushObjectCacheRequest request = new PushObjectCacheRequest();
        request.setObjectPath(listToString(urls, "\n", String::toString));
        PushObjectCacheResponse response = aliOss.getAcsClient().getAcsResponse(request);
        return JSON.toJSONString(response);
    }

    /**
     * Puts `split` only between items, never before the first or after the last. For example,
     * ["a","b","c"] with "\n" gives "a\nb\nc", a one-item list gives just that item, and an empty
     * list gives "". Each element is turned into text by `key`.
     */
    public static <T> String listToString(List<T> list, String split, Function<? super T, ?> key) {
        boolean first = true;
        StringBuilder b = new StringBuilder();
        for (T t : list) {
            if (first) {
                first = false;
            } else {
                b.append(split);
            }
            b.append(key.apply(t));
        }
        return b.toString();
    }
}
