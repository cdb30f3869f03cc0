/*
 * Exposes a value of type T together with an associated reflected Field.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;

public interface FieldValue<T> {
    /**
     * Возвращает значение
     */
    public T getValue();

    /**
     * Возвращает поле
     */
    public Field getField();
}
