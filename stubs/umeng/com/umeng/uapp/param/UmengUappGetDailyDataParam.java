// Part of the Umeng Open API SDK stand-in.
package com.umeng.uapp.param;

import com.alibaba.ocean.rawsdk.ApiParam;

public class UmengUappGetDailyDataParam implements ApiParam<UmengUappGetDailyDataResult> {

    public UmengUappGetDailyDataResult newResult() {
        return new UmengUappGetDailyDataResult();
    }
}
