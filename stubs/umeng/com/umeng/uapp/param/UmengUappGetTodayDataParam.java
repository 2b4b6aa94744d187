// Part of the Umeng Open API SDK stand-in.
package com.umeng.uapp.param;

import com.alibaba.ocean.rawsdk.ApiParam;

public class UmengUappGetTodayDataParam implements ApiParam<UmengUappGetTodayDataResult> {

    public UmengUappGetTodayDataResult newResult() {
        return new UmengUappGetTodayDataResult();
    }
}
