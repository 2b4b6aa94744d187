// Part of the Umeng Open API SDK stand-in.
package com.umeng.uapp.param;

public class UmengUappGetTodayDataResult {
}
