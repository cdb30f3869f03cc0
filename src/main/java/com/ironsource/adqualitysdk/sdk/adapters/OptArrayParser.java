/*
 * An ArrayParser that reads elements leniently via JSONArray.opt, yielding null for an index out
 * of range.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import org.json.JSONArray;

final class OptArrayParser implements JsonUtils.ArrayParser
{
    @Override
    public final Object parse(JSONArray jsonArray , int index)
    {
        return jsonArray.opt(index);
    }
}
