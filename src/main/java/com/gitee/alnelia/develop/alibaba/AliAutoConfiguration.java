/*
 * Spring Boot configuration that binds four property classes and creates up to four beans: an OSS
 * holder, a VOD holder, an Elasticsearch holder and a Umeng holder. Each bean is created only when
 * its `enabled` property is the string "true" and no bean of that type already exists; a missing
 * property means no bean. Each method follows the same path: create an empty holder, store the
 * bound properties in it, build the SDK clients from those properties, attach them, and return the
 * holder. The util classes later read both the properties and the clients back out of these
 * holders.
 */
package com.gitee.alnelia.develop.alibaba;

import com.alibaba.ocean.rawsdk.ApiExecutor;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.common.auth.CredentialsProvider;
import com.aliyun.oss.common.auth.DefaultCredentialProvider;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.gitee.alnelia.develop.alibaba.elasticsearch.AliElasticsearch;
import com.gitee.alnelia.develop.alibaba.elasticsearch.AliElasticsearchProperties;
import com.gitee.alnelia.develop.alibaba.oss.AliOss;
import com.gitee.alnelia.develop.alibaba.oss.AliOssProperties;
import com.gitee.alnelia.develop.alibaba.umeng.Umeng;
import com.gitee.alnelia.develop.alibaba.umeng.UmengProperties;
import com.gitee.alnelia.develop.alibaba.vod.AliVod;
import com.gitee.alnelia.develop.alibaba.vod.AliVodProperties;

import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({AliOssProperties.class, AliVodProperties.class, AliElasticsearchProperties.class, UmengProperties.class})
public class AliAutoConfiguration {

    // Both clients here use the same access key pair. The OSS client serves object calls at the
    // configured endpoint. The ACS client is bound to `regionId` and is what `AliOssUtil` uses for
    // STS AssumeRole and CDN cache pushes.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(name = "ali.oss.enabled", havingValue = "true")
    public AliOss aliOss(AliOssProperties aliOssProperties) {
        AliOss aliOss = new AliOss();

        aliOss.setAliOssProperties(aliOssProperties);

        CredentialsProvider provider = new DefaultCredentialProvider(aliOssProperties.getAccessKeyId(), aliOssProperties.getAccessKeySecret());
        OSSClient ossClient = new OSSClient(aliOssProperties.getEndpoint(), provider, null);
        aliOss.setOssClient(ossClient);

        // The profile takes the region first, then the key id and the secret. Region and endpoint
        // are set separately, so they must be configured to match.
        IClientProfile profile = DefaultProfile.getProfile(aliOssProperties.getRegionId(), aliOssProperties.getAccessKeyId(), aliOssProperties.getAccessKeySecret());
        IAcsClient acsClient = new DefaultAcsClient(profile);
        aliOss.setAcsClient(acsClient);

        return aliOss;
    }

    // The VOD holder gets only an ACS client, built from its own region and key pair. These are
    // independent of the OSS settings.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(name = "ali.vod.enabled", havingValue = "true")
    public AliVod aliVod(AliVodProperties aliVodProperties) {
        AliVod aliVod = new AliVod();

        aliVod.setAliVodProperties(aliVodProperties);

        DefaultProfile profile = DefaultProfile.getProfile(aliVodProperties.getRegionId(), aliVodProperties.getAccessKeyId(), aliVodProperties.getAccessKeySecret());
        DefaultAcsClient acsClient = new DefaultAcsClient(profile);
        aliVod.setAcsClient(acsClient);

        return aliVod;
    }

    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(name = "ali.elasticsearch.enabled", havingValue = "true")
    public AliElasticsearch aliElasticsearch(AliElasticsearchProperties aliElasticsearchProperties) {
        AliElasticsearch aliElasticsearch = new AliElasticsearch();

        aliElasticsearch.setAliElasticsearchProperties(aliElasticsearchProperties);

        // `AuthScope.ANY` makes the username and password apply to any host, port and realm the
        // client contacts.
        final org.apache.http.client.CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(AuthScope.ANY,
                new UsernamePasswordCredentials(aliElasticsearchProperties.getUsername(), aliElasticsearchProperties.getPassword()));

        // The client targets the single host built from `hostname` and `port`. A two-argument
        // `HttpHost` uses the http scheme. The callback puts the basic-auth credentials on the
        // underlying async HTTP client, so every request carries them.
        RestClientBuilder builder = RestClient.builder(new HttpHost(aliElasticsearchProperties.getHostname(), aliElasticsearchProperties.getPort())).setHttpClientConfigCallback(new RestClientBuilder.HttpClientConfigCallback() {
            @Override
            public HttpAsyncClientBuilder customizeHttpClient(HttpAsyncClientBuilder httpClientBuilder) {
                return httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
            }
        });
        RestHighLevelClient highClient = new RestHighLevelClient(builder);
        aliElasticsearch.setHighClient(highClient);

        return aliElasticsearch;
    }

    // The key and security values authenticate the executor. The server host is fixed in code
    // rather than read from `UmengProperties`.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(name = "umeng.api.enabled", havingValue = "true")
    public Umeng umeng(UmengProperties umengProperties) {
        Umeng umeng = new Umeng();

        umeng.setUmengProperties(umengProperties);

        ApiExecutor apiExecutor = new ApiExecutor(umengProperties.getKey(), umengProperties.getSecurity());
        apiExecutor.setServerHost("gateway.open.umeng.com");
        umeng.setApiExecutor(apiExecutor);

        return umeng;
    }
}
