// Part of the Umeng Open API SDK stand-in.
package com.umeng.uapp.param;

import com.alibaba.ocean.rawsdk.ApiParam;

public class UmengUappGetDurationsParam implements ApiParam<UmengUappGetDurationsResult> {

    public UmengUappGetDurationsResult newResult() {
        return new UmengUappGetDurationsResult();
    }
}
