package com.gitee.alnelia.develop.alibaba.oss;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.assertj.core.api.Assertions.assertThat;

class AliOssUtilTest {

    @Test
    void listToStringJoinsOnlyBetweenItems() {
        assertThat(AliOssUtil.listToString(Collections.emptyList(), ",", String::valueOf)).isEmpty();
        assertThat(AliOssUtil.listToString(Collections.singletonList(1), ",", String::valueOf)).isEqualTo("1");
        assertThat(AliOssUtil.listToString(Arrays.asList(1, 2, 3), ", ", i -> i * 10)).isEqualTo("10, 20, 30");
    }
}
