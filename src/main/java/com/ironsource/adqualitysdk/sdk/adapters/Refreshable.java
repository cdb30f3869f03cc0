/*
 * Declares one no-argument refresh callback that implementers must supply.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public interface Refreshable {
    void refresh();
}
