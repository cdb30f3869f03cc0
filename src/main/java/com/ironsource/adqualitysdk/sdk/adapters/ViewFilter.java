/*
 * Interface that decides whether a given Android View can be handled.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.view.View;

public interface ViewFilter {

    boolean canHandle(View view);
}
