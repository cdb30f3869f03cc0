/*
 * Mediation names whose toString returns the display form rather than the constant name.
 */
package com.galretro.analyticssdk.impressionData;

public enum ISAMediationName {
    IRONSOURCE("ironSource");

    private final String name;

    private ISAMediationName(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return name;
    }
}
