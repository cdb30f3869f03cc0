/*
 * Advertiser ID plus its kind; both fields stay null when DeviceInfoRepository finds no ID.
 */
package com.galretro.analyticssdk.model;

public class AdvertiserId {

    public DeviceInfo.AdvIdType advIdType;
    public String advId;
}
