/*
 * Static pass-throughs that send a request parameter built by the caller to the Umeng app
 * statistics API through the ApiExecutor held by an Umeng instance, and return the typed result.
 * Each method is one executor call with no state kept between calls, so they can run in any order
 * and any number of times. An OceanException thrown by the executor is not caught and reaches the
 * caller unchanged.
 */
package com.gitee.alnelia.develop.alibaba.umeng;

import com.alibaba.ocean.rawsdk.client.exception.OceanException;
import com.umeng.uapp.param.UmengUappGetDailyDataParam;
import com.umeng.uapp.param.UmengUappGetDailyDataResult;
import com.umeng.uapp.param.UmengUappGetDurationsParam;
import com.umeng.uapp.param.UmengUappGetDurationsResult;
import com.umeng.uapp.param.UmengUappGetNewUsersByChannelOrVersionParam;
import com.umeng.uapp.param.UmengUappGetNewUsersByChannelOrVersionResult;
import com.umeng.uapp.param.UmengUappGetTodayDataParam;
import com.umeng.uapp.param.UmengUappGetTodayDataResult;

public class UmengUtil {

    /**
     * 当前接口获取appkey下的实时数据（实时在线、今日新增、今日活跃）
     *
     * @param umeng        Umeng配置类
     * @param requestParam 官方文档规定的请求参数
     * @return 官方文档定义的响应数据
     * @throws OceanException
     */
    public static UmengUappGetTodayDataResult getTodayData(Umeng umeng, UmengUappGetTodayDataParam requestParam)
            throws OceanException {
        // A null umeng, or an Umeng whose executor was never set, fails here with
        // NullPointerException before any request is sent.
        UmengUappGetTodayDataResult result = umeng.getApiExecutor().execute(requestParam);
        return result;
    }

    /**
     * 当前接口获取应用新增用户数据，可区分到渠道和版本级别
     *
     * @param umeng        Umeng配置类
     * @param requestParam 官方文档规定的请求参数
     * @return 官方文档定义的响应数据
     * @throws OceanException
     */
    public static UmengUappGetNewUsersByChannelOrVersionResult getNewUsersByChannel(Umeng umeng,
                                                                                    UmengUappGetNewUsersByChannelOrVersionParam requestParam) throws OceanException {
        // Nothing in requestParam is checked or defaulted here, so every field the API requires
        // must already be filled by the caller.
        UmengUappGetNewUsersByChannelOrVersionResult result = umeng.getApiExecutor().execute(requestParam);
        return result;
    }

    /**
     * 当前接口获取某一天内，分时使用时长的数据
     *
     * @param umeng        Umeng配置类
     * @param requestParam 官方文档规定的请求参数
     * @return 官方文档定义的响应数据
     * @throws OceanException
     */
    public static UmengUappGetDurationsResult getDurations(Umeng umeng, UmengUappGetDurationsParam requestParam)
            throws OceanException {
        // The executor is read from umeng on every call, so replacing it through setApiExecutor
        // changes which executor later calls use.
        UmengUappGetDurationsResult result = umeng.getApiExecutor().execute(requestParam);
        return result;
    }

    /**
     * 当前接口获取每日统计数据
     *
     * @param umeng        Umeng配置类
     * @param requestParam 官方文档规定的请求参数
     * @return 官方文档定义的响应数据
     * @throws OceanException
     */
    public static UmengUappGetDailyDataResult getDailyData(Umeng umeng, UmengUappGetDailyDataParam requestParam)
            throws OceanException {
        // Nothing is cached, so repeating a call with the same parameter sends a fresh request
        // each time.
        UmengUappGetDailyDataResult result = umeng.getApiExecutor().execute(requestParam);
        return result;
    }
}
