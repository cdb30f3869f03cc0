/*
 * Checked exception that can be created with or without a message.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public final class SdkException extends Exception{
    public SdkException() {
    }
    public SdkException(String message) {
        super(message);
    }
}
