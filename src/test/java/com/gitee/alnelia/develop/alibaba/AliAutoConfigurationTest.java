/*
 * Checks the starter's auto-configuration with ApplicationContextRunner, which builds a fresh
 * context for each run from a bare @EnableAutoConfiguration class plus property values. One run
 * enables all four services and reads the bound properties and the built clients back from each
 * bean. A run that sets only ali.oss.enabled=false gets no bean for any service, so none is on by
 * default. A third run shows that an AliVod defined by the application itself stays the only one.
 */
package com.gitee.alnelia.develop.alibaba;

import com.gitee.alnelia.develop.alibaba.elasticsearch.AliElasticsearch;
import com.gitee.alnelia.develop.alibaba.oss.AliOss;
import com.gitee.alnelia.develop.alibaba.umeng.Umeng;
import com.gitee.alnelia.develop.alibaba.vod.AliVod;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.annotation.Bean;

import static org.assertj.core.api.Assertions.assertThat;

class AliAutoConfigurationTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Application {
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class OwnVodApplication {
        /**
         * This is an AliVod defined by the application, named ownVod and built with no properties.
         */
        @Bean
        AliVod ownVod() {
            return new AliVod();
        }
    }

    /**
     * This is the shared base runner. Each withPropertyValues call answers a new runner, so
     * property values never carry over from one test to another.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Application.class);

    @Test
    void enabledServicesGetTheirBeansFromTheirProperties() {
        runner.withPropertyValues("ali.oss.enabled=true", "ali.oss.endpoint=http://localhost:1", "ali.oss.region-id=cn-test", "ali.oss.access-key-id=ok", "ali.oss.access-key-secret=os",
                "ali.oss.bucket-name=b", "ali.oss.sts-token-duration-seconds=900",
                "ali.vod.enabled=true", "ali.vod.region-id=cn-test", "ali.vod.access-key-id=vk",
                "ali.elasticsearch.enabled=true", "ali.elasticsearch.hostname=localhost", "ali.elasticsearch.port=9201", "ali.elasticsearch.username=u",
                "umeng.api.enabled=true", "umeng.api.key=k", "umeng.api.security=s").run(context -> {
            AliOss aliOss = context.getBean(AliOss.class);
            assertThat(aliOss.getAliOssProperties().getBucketName()).isEqualTo("b");
            assertThat(aliOss.getAliOssProperties().getStsTokenDurationSeconds()).isEqualTo(900L);
            assertThat(aliOss.getOssClient().getEndpoint().toString()).isEqualTo("http://localhost:1");
            assertThat(aliOss.getAcsClient()).isNotNull();
            AliVod aliVod = context.getBean(AliVod.class);
            assertThat(aliVod.getAliVodProperties().getAccessKeyId()).isEqualTo("vk");
            assertThat(aliVod.getAcsClient()).isNotNull();
            AliElasticsearch aliElasticsearch = context.getBean(AliElasticsearch.class);
            assertThat(aliElasticsearch.getAliElasticsearchProperties().getPort()).isEqualTo(9201);
            assertThat(aliElasticsearch.getHighClient().getLowLevelClient().getNodes().get(0).getHost().toURI()).isEqualTo("http://localhost:9201");
            Umeng umeng = context.getBean(Umeng.class);
            assertThat(umeng.getUmengProperties().getKey()).isEqualTo("k");
            assertThat(umeng.getApiExecutor()).isNotNull();
        });
    }

    @Test
    void servicesNotEnabledGetNoBean() {
        runner.withPropertyValues("ali.oss.enabled=false").run(context -> {
            assertThat(context).doesNotHaveBean(AliOss.class).doesNotHaveBean(AliVod.class)
                    .doesNotHaveBean(AliElasticsearch.class).doesNotHaveBean(Umeng.class);
        });
    }

    @Test
    void anApplicationsOwnBeanIsKept() {
        // This test uses its own runner because OwnVodApplication must replace Application.
        // hasSingleBean and isSameAs then show that the starter backs off instead of adding a
        // second AliVod.
        new ApplicationContextRunner().withUserConfiguration(OwnVodApplication.class).withPropertyValues("ali.vod.enabled=true").run(context -> {
            assertThat(context).hasSingleBean(AliVod.class);
            assertThat(context.getBean(AliVod.class)).isSameAs(context.getBean("ownVod"));
        });
    }
}
