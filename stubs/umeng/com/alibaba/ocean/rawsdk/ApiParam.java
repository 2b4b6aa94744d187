// Part of the Umeng Open API SDK stand-in.
package com.alibaba.ocean.rawsdk;

/**
 * A request parameter that names its Result type.
 */
public interface ApiParam<R> {

    R newResult();
}
