/*
 * Checks UmengUtil's calls in ApplicationContextRunner contexts where only the Umeng service is
 * enabled, with security s. With key k set, each of the four calls answers a non-null result for
 * an empty param object. With no key, the bean is still created, but getTodayData fails with
 * OceanException, so a missing key surfaces only when a call is made.
 */
package com.gitee.alnelia.develop.alibaba.umeng;

import com.alibaba.ocean.rawsdk.client.exception.OceanException;
import com.umeng.uapp.param.UmengUappGetDailyDataParam;
import com.umeng.uapp.param.UmengUappGetDurationsParam;
import com.umeng.uapp.param.UmengUappGetNewUsersByChannelOrVersionParam;
import com.umeng.uapp.param.UmengUappGetTodayDataParam;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

class UmengUtilTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Application {
    }

    /**
     * This base runner leaves umeng.api.key out, so each test decides whether the key is present.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(Application.class)
            .withPropertyValues("umeng.api.enabled=true", "umeng.api.security=s");

    @Test
    void eachCallAnswersItsParamsResult() {
        runner.withPropertyValues("umeng.api.key=k").run(context -> {
            Umeng umeng = context.getBean(Umeng.class);
            assertThat(UmengUtil.getTodayData(umeng, new UmengUappGetTodayDataParam())).isNotNull();
            assertThat(UmengUtil.getNewUsersByChannel(umeng, new UmengUappGetNewUsersByChannelOrVersionParam())).isNotNull();
            assertThat(UmengUtil.getDurations(umeng, new UmengUappGetDurationsParam())).isNotNull();
            assertThat(UmengUtil.getDailyData(umeng, new UmengUappGetDailyDataParam())).isNotNull();
        });
    }

    @Test
    void anExecutorWithNoKeyIsRefused() {
        runner.run(context -> assertThatThrownBy(() -> UmengUtil.getTodayData(context.getBean(Umeng.class), new UmengUappGetTodayDataParam()))
                .isInstanceOf(OceanException.class));
    }
}
