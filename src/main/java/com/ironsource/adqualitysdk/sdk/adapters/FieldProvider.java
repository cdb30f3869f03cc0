package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;

/**
 * Supplies the fields that callers inspect for the given object.
 */
public interface FieldProvider {
    /**
     * Возвращает массив полей для указанного объекта
     */
    public Field[] getFields(Object object);
}
