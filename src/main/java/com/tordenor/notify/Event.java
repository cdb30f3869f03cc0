/*
 * Holds the extra keys of notification intents and builds two intents. One starts a given
 * component and carries the request code, text, title, URL and icon. The other has an action and a
 * data URI parsed from the URL, and carries only the request code.
 */
package com.tordenor.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The extra keys of a notification broadcast and the intents that a notification opens.
 */
class Event {
    static final String FIELD_REQUEST_CODE = "request_code";
    static final String FIELD_TITLE = "title";
    static final String FIELD_TEXT = "text";
    static final String FIELD_INFO = "info";
    static final String FIELD_URL = "url";
    static final String FIELD_ICON = "icon";
    static final String FIELD_OPTION_ACTIVITY = "activity";

    static Intent create(Context context, Class<?> activity, int requestCode, String text, String title, String url, int icon) {
        return new Intent(context, activity)
            .putExtra(FIELD_REQUEST_CODE, requestCode)
            .putExtra(FIELD_TEXT, text)
            .putExtra(FIELD_TITLE, title)
            .putExtra(FIELD_URL, url)
            .putExtra(FIELD_ICON, icon);
    }

    static Intent create(String action, int requestCode, String url) {
        // Here the URL becomes the intent's data, not an extra, so a receiver reads it through
        // getData.
        return new Intent(action, Uri.parse(url)).putExtra(FIELD_REQUEST_CODE, requestCode);
    }
}
