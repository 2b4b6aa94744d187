// Part of the Umeng Open API SDK stand-in.
package com.umeng.uapp.param;

import com.alibaba.ocean.rawsdk.ApiParam;

public class UmengUappGetNewUsersByChannelOrVersionParam implements ApiParam<UmengUappGetNewUsersByChannelOrVersionResult> {

    public UmengUappGetNewUsersByChannelOrVersionResult newResult() {
        return new UmengUappGetNewUsersByChannelOrVersionResult();
    }
}
