/*
 * Collects user metadata before initialization in a map keyed by each MetadataKey's description.
 * It exposes that map as JSON without the paying-user entry, which is read separately through
 * isPurchasedUser.
 */
package com.galretro.analyticssdk.repository;

import com.galretro.analyticssdk.userInfo.Metadata;
import com.galretro.analyticssdk.userInfo.MetadataKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ISAPreInitConfigRepository {

    private Map<String, Object> mMetadataMap = new HashMap<>();

    /**
     * Entries with a null key or value are skipped; a repeated key overwrites the earlier value,
     * so the last one in the list wins.
     */
    public void addMetaDataList(List<Metadata> metadataList) {
        if (metadataList != null) {
            for (int i = 0; i < metadataList.size(); i++) {
                Object metaDataValue = metadataList.get(i).getMetaDataValue();
                MetadataKey metaDataKey = metadataList.get(i).getMetaDataKey();

                if (metaDataKey == null || metaDataValue == null) {
                    continue;
                }

                mMetadataMap.put(metaDataKey.getDescription(), metaDataValue);
            }
        }
    }

    public JSONObject getMetaData() {
        // Works on a copy, so removing the paying-user entry leaves the stored map intact for
        // isPurchasedUser.
        Map<String, Object> map = new HashMap<>(mMetadataMap);
        String isPayingUserKey = MetadataKey.IAP_USER.getDescription();

        if (map.containsKey(isPayingUserKey)) {
            map.remove(isPayingUserKey);
        }

        return new JSONObject(map);
    }

    public boolean isPurchasedUser() {
        String isPayingUserKey = MetadataKey.IAP_USER.getDescription();
        if (mMetadataMap.containsKey(isPayingUserKey)) {
            // The stored value must be a Boolean for this unboxing cast to succeed.
            return (boolean) mMetadataMap.get(isPayingUserKey);
        }

        return false;
    }
}
