/*
 * Interface that runs with a list of arguments and returns an object.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

public interface TaskRunner {
    Object execute(List<Object> args);
}
