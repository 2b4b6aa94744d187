// Stand-in for the Umeng Open API SDK's executor (no registry serves the SDK and the gateway can't be reached here).
package com.alibaba.ocean.rawsdk;

import com.alibaba.ocean.rawsdk.client.exception.OceanException;

/**
 * Sends nothing: refuses an unsigned call as the gateway would, otherwise answers a new Result of
 * the Param's type.
 */
public class ApiExecutor {

    private final String key;

    private final String security;

    public ApiExecutor(String key, String security) {
        this.key = key;
        this.security = security;
    }

    /**
     * Nothing is sent, so the host is not used.
     */
    public void setServerHost(String serverHost) {
    }

    public <R> R execute(ApiParam<R> param) throws OceanException {
        if (key == null || key.isEmpty() || security == null || security.isEmpty()) {
            throw new OceanException("the call is not signed: no key or no security");
        }
        return param.newResult();
    }
}
