/*
 * Holds a fixed name plus a property set by the chainable property method, which returns the same
 * object.
 */
package com.ironsource.analyticssdk.appActivity;

/**
 * A custom activity of the user: a name and an optional property.
 */
public class ISAnalyticsUserActivity {

    private final String mName;
    /**
     * Null until property is called; a later call replaces it.
     */
    private String mProperty;

    public ISAnalyticsUserActivity(String name) {
        mName = name;
    }

    public ISAnalyticsUserActivity property(String property) {
        mProperty = property;
        return this;
    }

    public String getName() {
        return mName;
    }

    public String getProperty() {
        return mProperty;
    }
}
