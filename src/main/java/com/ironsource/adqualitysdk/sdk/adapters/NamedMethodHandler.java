/*
 * Callback invoked with a name, arguments, call context and environment scope.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

public interface NamedMethodHandler {
    Object invoke(String str, List<Object> list, CallContext callContext, Environment scope);
}
