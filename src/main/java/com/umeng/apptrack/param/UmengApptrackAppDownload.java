/*
 * Mutable bean carrying one download or activation record: an ad unit id, channel and plan names,
 * a device id with its type, and click and activation times. It only stores values, and none of
 * the format rules in the field comments (positive unitId, upper or lower case device ids, the
 * date pattern) is checked here, so callers must apply them before passing the object on.
 */
package com.umeng.apptrack.param;

/**
 * apptrack：查看投放数据、投放活动数据。
 * 该接口向开发者提供自己的下载投放数据回流接口，开发者可以根据自己的应用的唯一命名空间信息通过API调用将自己应用的下载数据回流到友盟，从而在开发者帐号中查看相关数据。
 */
public class UmengApptrackAppDownload {
    /**
     * 开屏或者Banner广告中查询得到的单元Id。
     * {用户的取值范围}：大于0的正整数。
     */
    private Long unitId;
    /**
     * 渠道名称（自定义渠道名称，透传）。
     * {用户的取值范围}：英文字母、数字、下划线的任意组合。
     */
    private String mName;
    /**
     * cpt：投放计划的组名称。
     * cpm：投放计划的组名称。
     */
    private String planName;
    /**
     * 渠道名称类别。
     */
    private String chanName;
    /**
     * 设备id类型：
     * IMEI：Android设备
     * IDFA：iOS设备
     * MAC：Android设备
     * AndroidID：Android设备
     */
    private String type;
    /**
     * 选填，如果填写，iOS和Android都需要填写
     * 设备标识id。取值范围如下：
     * IDFA必须是大写字符，如：84E704E2-DE6E-49AC-9992-A8365A75079C。
     * IMEI必须是大写字符，如：97327B98A50DE5692D06084F03EC8A8A。
     * MAC必须是大写字符，如：F45C89B10A74。
     * AndroidID必须是小写字符，如：775f5e20aaf5edcf。
     */
    private String deviceId;
    /**
     * 返回广告被点击的时间。
     * {用户的取值范围}：格式YYYY-MM-DD HH:MM:SS。
     */
    private String clickDate;
    /**
     * 返回广告被激活的时间。
     * {用户的取值范围}：格式YYYY-MM-DD HH:MM:SS。
     */
    private String activeDate;

    public Long getUnitId() {
        return unitId;
    }

    /**
     * A null, zero or negative unitId is stored as given.
     */
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    /**
     * Accessor names use MName, so bean tooling that derives property names from getters sees the
     * property as MName rather than mName.
     */
    public String getMName() {
        return mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * No case conversion happens, so an IDFA or IMEI passed in lower case stays lower case.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClickDate() {
        return clickDate;
    }

    /**
     * The date is kept as text and never parsed, so a value not in the documented pattern is
     * accepted here.
     */
    public void setClickDate(String clickDate) {
        this.clickDate = clickDate;
    }

    public String getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(String activeDate) {
        this.activeDate = activeDate;
    }
}
