package com.ironsource.adqualitysdk.sdk.adapters;

/**
 * Basic interface to create providers for ad network sdks
 */

public interface AdNetworkProvider {

    /**
     * Build credentials for the provider
     *
     * @return credentials
     */
    AdRecord.Credentials getCredentials();

    /**
     * Build string for provider App ID
     *
     * @return App ID
     */
    String getAppId();

    /**
     * Build string for provider App Key
     *
     * @return App Key
     */
    String getAppKey();

    /**
     * Create network adapter
     *
     * @param adConfig AD Configuration
     * @return network adapter
     */
    AdapterProvider createAdapter(AdConfig adConfig);

    /**
     * Get SDK library base class
     *
     * @return Base SDK Class
     */
    Class getSdkClass();
}
