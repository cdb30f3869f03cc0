// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");
    public static final ISBannerSize LARGE = new ISBannerSize("LARGE");
    public static final ISBannerSize SMART = new ISBannerSize("SMART");

    private final String mDescription;

    public ISBannerSize(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
