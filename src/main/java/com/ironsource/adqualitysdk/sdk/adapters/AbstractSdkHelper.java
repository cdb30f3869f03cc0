/*
 * Abstract base with no members of its own; everything comes from Listener.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class AbstractSdkHelper extends Listener {
}
