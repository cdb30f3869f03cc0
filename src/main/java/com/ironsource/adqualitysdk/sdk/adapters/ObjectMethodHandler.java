/*
 * Callback invoked with a runtime context, name, arguments and environment scope.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

public interface ObjectMethodHandler {
    Object invoke(RuntimeContext bridgeContext, String str, List<Object> list, Environment scope);
}
