/*
 * Gathers device facts for analytics: getAdvertiserId resolves an advertiser ID on the executor
 * and hands it to a RepositoryCallback, while getDeviceData reads device, network and locale
 * values synchronously. The advertiser ID prefers the platform advertising ID and falls back to
 * ISADeviceStatus.getOrGenerateOnceUniqueIdentifier, recording which source supplied it.
 */
package com.galretro.analyticssdk.repository;

import android.content.Context;
import android.text.TextUtils;

import com.galretro.analyticssdk.ISADeviceStatus;
import com.galretro.analyticssdk.ISAUtils;
import com.galretro.analyticssdk.model.AdvertiserId;
import com.galretro.analyticssdk.model.DeviceInfo;

import java.util.concurrent.Executor;

public class DeviceInfoRepository {
    /**
     * Runs the advertiser ID lookups; the callback fires on whatever thread this executor uses.
     */
    private final Executor mExecutor;

    public DeviceInfoRepository(Executor executor) {
        mExecutor = executor;
    }

    private AdvertiserId getAdvertiserId(Context context) {
        AdvertiserId advertiserId = new AdvertiserId();

        String advId = "";
        DeviceInfo.AdvIdType advIdType = DeviceInfo.AdvIdType.TYPE_GAID;

        try {
            final String[] advertisingIdInfo = ISADeviceStatus.getAdvertisingIdInfo(context);

            // The result is used only when it is a non-null two-element array with a non-empty
            // first entry; anything else, or a thrown exception, leaves advId empty.
            if (!(advertisingIdInfo == null || advertisingIdInfo.length != 2
                    || TextUtils.isEmpty(advertisingIdInfo[0]))) {
                advId = advertisingIdInfo[0];
            }
        } catch (Exception ignored) {
        }

        // Fallback: a non-empty identifier here switches the type to TYPE_UUID, so TYPE_GAID
        // survives only when the first source succeeded.
        if (TextUtils.isEmpty(advId)) {
            advId = ISADeviceStatus.getOrGenerateOnceUniqueIdentifier(context);
            if (!TextUtils.isEmpty(advId)) {
                advIdType = DeviceInfo.AdvIdType.TYPE_UUID;
            }
        }

        // When both sources come back empty, the returned object keeps null fields rather than
        // empty strings.
        if (!TextUtils.isEmpty(advId)) {
            advertiserId.advId = advId;
            advertiserId.advIdType = advIdType;
        }

        return advertiserId;
    }

    /**
     * Turns both null and "" into null so unknown values share one representation.
     */
    private String getValueOrNull(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        return null;
    }

    public void getAdvertiserId(Context context, RepositoryCallback<AdvertiserId> repositoryCallback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                repositoryCallback.onComplete(getAdvertiserId(context));
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, unlike getAdvertiserId, and leaves advIdType null
     * and advId at "0".
     */
    public DeviceInfo getDeviceData(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();

        // deviceOS and the three int fields below bypass getValueOrNull and are stored exactly as
        // returned.
        deviceInfo.deviceOS = ISADeviceStatus.getDeviceOs();
        deviceInfo.deviceOSVersion = getValueOrNull(ISADeviceStatus.getCombinedAndroidVersion());
        deviceInfo.connectionType = getValueOrNull(ISAUtils.getConnectionType(context));
        deviceInfo.deviceLanguage = getValueOrNull(ISADeviceStatus.getLanguage());
        deviceInfo.deviceMake = getValueOrNull(ISADeviceStatus.getDeviceOEM());
        deviceInfo.deviceModel = getValueOrNull(ISADeviceStatus.getDeviceModel());
        deviceInfo.carrier = getValueOrNull(ISADeviceStatus.getMobileCarrier(context));
        deviceInfo.isoCountryCode = getValueOrNull(ISADeviceStatus.getMobileCountryCodeISO(context));
        deviceInfo.timeZone = getValueOrNull(ISADeviceStatus.getDeviceTimeZoneId());
        deviceInfo.gmtMinOffset = ISADeviceStatus.getDeviceTimeZoneOffsetInMinutes();
        deviceInfo.countryCode = ISAUtils.getNetworkMCC(context);
        deviceInfo.networkCode = ISAUtils.getNetworkMNC(context);

        return deviceInfo;
    }
}
