/*
 * Keeps a registry of allowed resource names, grouped in a map keyed by each ResourceType's
 * display string such as "Currencies". setAppResource adds a name only when it is absent, so no
 * list holds duplicates. isAppResourcesExist checks an update's currency, placement and user
 * action against this registry.
 */
package com.galretro.analyticssdk.appResources;

import com.ironsource.analyticssdk.appResources.ISAnalyticsResourceUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ISAAppResourcesManager {
    private HashMap<String, List<String>> appResources = new HashMap<>();

    public JSONObject getResourceJson(){
        return new JSONObject(appResources);
    }

    public boolean isAppResourceExists(ResourceType resourceType, String appResource){
        String type = resourceType.toString();
        // A type with no list yet counts as missing; e.g. checking "gold" under CURRENCIES before
        // any currency was set returns false.
        return appResources.containsKey(type) ? appResources.get(type).contains(appResource) : false;
    }

    public void setAppResource(ResourceType resourceType, String appResource){
        if (!isAppResourceExists(resourceType, appResource)) {
            String type = resourceType.toString();
            List<String> resourceList = appResources.get(type);
            if (resourceList == null) {
                // Create a list for appResource
                ArrayList<String> resource;
                resource = new ArrayList<>();
                appResources.put(type, resource);
            }
            // Reads the list back from the map so one statement covers both a newly created list
            // and an existing one.
            appResources.get(type).add(appResource);
        }
    }

    /**
     * The currency must be listed; the placement and the user action too, when the update names
     * them.
     */
    public boolean isAppResourcesExist(ISAnalyticsResourceUpdate update) {
        return isAppResourceExists(ResourceType.CURRENCIES, update.getCurrency())
                && (update.getPlacement() == null || isAppResourceExists(ResourceType.PLACEMENTS, update.getPlacement()))
                && (update.getUserAction() == null || isAppResourceExists(ResourceType.USERACTIONS, update.getUserAction()));
    }
}
