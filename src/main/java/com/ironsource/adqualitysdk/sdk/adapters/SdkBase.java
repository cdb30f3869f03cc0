/*
 * Abstract base class with no fields or methods of its own.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public abstract class SdkBase {
}
