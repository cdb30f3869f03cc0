/*
 * Resource change directions with fixed int codes: CONSUMED is 1, GAINED is 2.
 */
package com.galretro.analyticssdk.appResources;

public enum ResourceAction {

    CONSUMED(1),
    GAINED(2);

    private int mValue;

    ResourceAction(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }
}
