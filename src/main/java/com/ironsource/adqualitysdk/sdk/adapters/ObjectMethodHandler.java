package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

public interface ObjectMethodHandler {
    Object invoke(BridgeContext bridgeContext, String str, List<Object> list, Scope scope);
}
