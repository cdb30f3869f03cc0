/*
 * Init settings taken from the server or from defaults; both ISAInitResponseDao factory methods
 * overwrite the -1 interval placeholders.
 */
package com.galretro.analyticssdk.model;

public class ISAInitResponseData {
    public long sessionIntervalMS = -1;
    public long heartbeatIntervalMS = -1;
    public boolean activation = true;
    public String reporterUrl = "";
    public boolean appResourcesExist = false;
    public boolean iapSettingsExist = false;

}
