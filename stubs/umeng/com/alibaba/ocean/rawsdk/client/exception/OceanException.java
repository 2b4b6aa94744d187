// Part of the Umeng Open API SDK stand-in.
package com.alibaba.ocean.rawsdk.client.exception;

/**
 * A refused or failed Open API call.
 */
public class OceanException extends Exception {

    public OceanException(String message) {
        super(message);
    }
}
