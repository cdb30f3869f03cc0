/*
 * Resource categories whose display string, returned by toString, is the map key in
 * ISAAppResourcesManager; equals(String) is an overload comparing that string.
 */
package com.galretro.analyticssdk.appResources;

public enum ResourceType {

    CURRENCIES("Currencies"),
    PLACEMENTS("Placements"),
    USERACTIONS("UserActions");

    private final String name;

    ResourceType(String name) {
        this.name = name;
    }

    public boolean equals(String otherName) {
        return this.name.equals(otherName);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
