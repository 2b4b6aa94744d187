/*
 * Holds an UmengProperties value and the ApiExecutor that UmengUtil sends every request through;
 * both stay null until their setters are called.
 */
package com.gitee.alnelia.develop.alibaba.umeng;

import com.alibaba.ocean.rawsdk.ApiExecutor;

public class Umeng {

    private UmengProperties umengProperties;

    /**
     * UmengUtil reads only this field, so it must be set before any UmengUtil call, or that call
     * fails with NullPointerException.
     */
    private ApiExecutor apiExecutor;

    public UmengProperties getUmengProperties() {
        return umengProperties;
    }

    public void setUmengProperties(UmengProperties umengProperties) {
        this.umengProperties = umengProperties;
    }

    public ApiExecutor getApiExecutor() {
        return apiExecutor;
    }

    public void setApiExecutor(ApiExecutor apiExecutor) {
        this.apiExecutor = apiExecutor;
    }
}
