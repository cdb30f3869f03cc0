/*
 * Links CampaignConfig objects from a child up through its ancestors. The collect methods
 * concatenate the child's entries first, then each ancestor's, recursively. The find methods walk
 * upward and return the first non-null match, so a child's entry shadows one with the same key
 * higher up, and they return null when no level has it. Every query dereferences config, so only
 * chains built with the two-argument constructor can be queried.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.ArrayList;
import java.util.List;

public final class ConfigChain {
    private CampaignConfig config;
    private ConfigChain parent;

    public ConfigChain() {
    }

    public ConfigChain(CampaignConfig campaignConfig, ConfigChain configChain) {
        this.config = campaignConfig;
        this.parent = configChain;
    }

    public final List<String> collectTags() {
        // A new ArrayList is returned, so callers can change it without touching any config's own
        // list.
        List<String> tags = new ArrayList<>(this.config.getTags());
        ConfigChain configChain = this.parent;
        if (configChain != null) {
            // Recursion depth equals the chain length; duplicates across levels are kept, not
            // merged.
            tags.addAll(configChain.collectTags());
        }
        return tags;
    }

    public final List<AdConfig> collectItems() {
        List<AdConfig> items = new ArrayList<>(this.config.getItems());
        ConfigChain configChain = this.parent;
        if (configChain != null) {
            items.addAll(configChain.collectItems());
        }
        return items;
    }

    public final ActionHandler findRule(String key) {
        ConfigChain configChain = this;
        ActionHandler actionHandler;
        // The do-while checks this node's own config before any parent.
        do {
            actionHandler = configChain.config.getRules().get(key);
            if (actionHandler != null) {
                return actionHandler;
            }
            configChain = configChain.parent;
        } while (configChain != null);
        // Reached only after the root, where actionHandler is still null from the last lookup.
        return actionHandler;
    }

    public final JsonFlags findCampaign(String key) {
        ConfigChain configChain = this;
        JsonFlags jsonFlags;
        do {
            // A key mapped to a null value is treated the same as an absent key, and the search
            // continues to the parent.
            jsonFlags = configChain.config.getCampaigns().get(key);
            if (jsonFlags != null) {
                return jsonFlags;
            }
            configChain = configChain.parent;
        } while (configChain != null);
        return jsonFlags;
    }

    public final String getSourceName() {
        return this.config.getSourceName();
    }

    public final ConfigChain getParent() {
        return this.parent;
    }
}
