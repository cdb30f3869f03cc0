/*
 * Plain data holder for device, network, locale and advertiser ID details;
 * DeviceInfoRepository.getDeviceData fills most fields but leaves the advertiser ID fields at
 * their defaults, and the nested enum labels which kind of advertiser ID is held.
 */
package com.galretro.analyticssdk.model;

public class DeviceInfo {
    /**
     * Each constant carries a label, and toString returns that label instead of the constant name,
     * so TYPE_GAID prints as "GAID".
     */
    public enum AdvIdType {
        TYPE_GAID("GAID"),
        TYPE_UUID("UUID");

        private final String name;

        AdvIdType(String name) {
            this.name = name;
        }

        /**
         * Exact, case-sensitive match against the label: "GAID" matches TYPE_GAID, "gaid" does
         * not.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    public AdvIdType advIdType;
    /**
     * Starts as "0", not null, until a caller assigns an ID.
     */
    public String advId = "0";
    public String carrier;
    public int countryCode;
    public int networkCode;
    public String connectionType;
    public String deviceLanguage;
    public String deviceOS;
    public String deviceOSVersion;
    public String deviceMake;
    public String deviceModel;
    public String timeZone;
    public int gmtMinOffset;
    public String isoCountryCode;
}
