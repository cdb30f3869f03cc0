/*
 * Keeps a stack of field lists, one per level, with depth pointing at the top; the constructor
 * creates the root level so that adds work immediately.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldLevels {
    /**
     * Списки полей по уровням
     */
    private List<List<Field>> levels;
    /**
     * Индекс текущего уровня
     */
    private int depth = -1;

    public FieldLevels() {
        this.levels = new ArrayList<List<Field>>();
        //root level
        int i = this.depth;
        this.depth = i + 1;
        this.levels.add(i + 1, new ArrayList<Field>());
    }

    final List<List<Field>> getLevels() {
        return this.levels;
    }

    /**
     * Inserts at depth + 1, which always equals the list size, because levels are only added and
     * removed at the top.
     */
    final void pushLevel() {
        List<List<Field>> list = this.levels;
        int i = this.depth + 1;
        this.depth = i;
        list.add(i, new ArrayList());
    }

    final void addToCurrentLevel(Field field) {
        this.levels.get(this.depth).add(field);
    }

    /**
     * Popping the root leaves depth at -1, after which adding to or removing from the current
     * level throws.
     */
    final void popLevel() {
        this.levels.remove(this.depth);
        this.depth--;
    }

    final void removeFromCurrentLevel(Field field) {
        this.levels.get(this.depth).remove(field);
    }
}
