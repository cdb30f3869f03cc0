/*
 * Returns the fields that FieldFinder finds on the object's runtime class for the stored names
 * list, after calling prepare() on what UrlHandler.access$8300() returns.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;
import java.util.List;

final class NamedFieldSource implements FieldProvider
{
    private List names;

    NamedFieldSource(List names)
    {
        this.names = names;
    }

    @Override
    public final Field[] getFields(Object obj)
    {
        UrlHandler.access$8300().prepare();
        // obj must be non-null, because getClass is called on it directly.
        return FieldFinder.getAllFields(obj.getClass(), true, -1, this.names);
    }
}
