/*
 * Finds fields by reflection. A Callback criteria object, read through its inherited modifier
 * masks, superclass flag and depth, is wrapped in a FieldMatcher. collectMatchingFields then
 * applies that matcher to each candidate field and makes every accepted field accessible. The list
 * and lookup methods hold the class-wide StringComparator lock, so two finders never reconfigure
 * the reused matcher, filter and result list at once. Separate static helpers return the first
 * String field whose value fully matches a regular expression.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
    /**
     * Reused by findFirstField and findFieldByTypeName, and cleared at the start of each search.
     */
    private List<Field> foundFields;
    private FieldMatcher matcher;
    /**
     * Single Callback reused by findFieldByType and reconfigured on every call.
     */
    private Callback filter;
    /**
     * Scratch rectangle handed to both View calls in isViewVisible.
     */
    private Rect visibleRect = new Rect();

    public FieldFinder() {
    }

    /**
     * Passing a null instance limits the search to static fields: reading an instance field with a
     * null target throws, and such fields are skipped.
     */
    public static String findStringFieldValue(Class<?> cls, String regex) {
        return searchStringFields(null, cls, regex);
    }

    private void collectFields(Class<?> cls, Callback cri, List<Field> result) {
        // The lock is shared by every finder, so the reused matcher is never reconfigured in the
        // middle of a search. Java monitors are reentrant, so callers that already hold this lock
        // do not block.
        synchronized (StringComparator.class) {
            if (this.matcher == null) {
                this.matcher = new FieldMatcher();
            }
            // Resets the matcher's skip count from the criteria, so each search starts fresh; a
            // null criteria throws here.
            this.matcher.setCriteria(cri);
            collectMatchingFields(cls, this.matcher, result);
        }
    }

    /**
     * Walks up from cls to the first class accepted by ReflectionUtils.matchesAnyName and collects
     * its declared and public fields. If no class in the chain is accepted, the result is empty.
     * When b is true, i further superclass levels are appended: i = 2 adds the parent and
     * grandparent, and a negative i never equals count, so every ancestor is added.
     */
    public static Field[] getAllFields(Class<?> cls, boolean b, int i, List<String> names) {
        while (cls != null) {
            if (ReflectionUtils.matchesAnyName(cls, names)) break;
            cls = cls.getSuperclass();
        }
        Field[] fields = new Field[0];
        if (cls != null) {
            fields = ReflectionUtils.concat(
                    cls.getDeclaredFields(),
                    cls.getFields()
            );
            if (b) {
                int count = 0;
                Class<?> superCls = cls.getSuperclass();
                while (superCls != null && count != i) {
                    fields = ReflectionUtils.concat(
                            ReflectionUtils.concat(
                                    fields,
                                    superCls.getDeclaredFields()
                            ),
                            superCls.getFields()
                    );
                    superCls = superCls.getSuperclass();
                    count++;
                }
            }
        }
        return fields;
    }

    /**
     * Checks only String fields declared directly on cls, in getDeclaredFields order. It returns
     * the first non-null value that the whole pattern matches (matches, not find). Any exception,
     * including an invalid pattern or an unreadable field, skips that field, so null means nothing
     * qualified.
     */
    private static String searchStringFields(Object instance, Class<?> cls, String regex) {
        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getType().equals(String.class)) {
                fields[i].setAccessible(true);
                try {
                    String value = (String) fields[i].get(instance);
                    if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                        return value;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /**
     * Same search on the object's runtime class, covering instance and static fields; a null
     * instance throws.
     */
    public static String findStringValue(Object instance, String regex) {
        return searchStringFields(instance, instance.getClass(), regex);
    }

    public final List<Field> listFields(Class<?> cls, Callback criteria) {
        List<Field> result = new ArrayList<Field>();
        collectFields(cls, criteria, result);
        return result;
    }

    /**
     * Without criteria, or with valid false, only fields declared on cls are examined. Otherwise
     * getAllFields adds superclass fields up to getCurrentIndex levels.
     */
    private void collectMatchingFields(Class<?> cls, FieldMatcher fieldMatcher, List<Field> resultList) {
        BaseValueResolver criteria = fieldMatcher.getCriteria();
        Field[] fields;
        if (criteria == null || !criteria.isValid()) {
            fields = cls.getDeclaredFields();
        } else {
            fields = getAllFields(cls, criteria.isValid(), criteria.getCurrentIndex(), null);
        }
        for (Field f : fields) {
            if (fieldMatcher.matches(f)) {
                f.setAccessible(true);
                resultList.add(f);
            }
        }
    }

    /**
     * Returns the first match in search order, or null if nothing matched.
     */
    public final Field findFirstField(Class<?> cls, Callback criteria) {
        synchronized (StringComparator.class) {
            if (this.foundFields == null) {
                this.foundFields = new ArrayList<Field>();
            }
            this.foundFields.clear();
            collectFields(cls, criteria, this.foundFields);
            if (this.foundFields.isEmpty()) {
                return null;
            }
            return this.foundFields.get(0);
        }
    }

    /**
     * Reconfigures the shared filter for targetType and index, then delegates to findFirstField
     * under the same lock.
     */
    public final <T> Field findFieldByType(Class<?> cls, Class<T> targetType, boolean checksub, int index, int adjust) {
        synchronized (StringComparator.class) {
            if (this.filter == null) {
                this.filter = new Callback();
            }
            this.filter.configure(targetType, 0, true, index, 0, false, 0);
            return findFirstField(cls, this.filter);
        }
    }

    /**
     * Matches fields whose type name starts with name, ignoring case. For example, java.util
     * matches a field of type java.util.List. This matcher has no criteria, so only fields
     * declared on cls are searched, and no modifier or skip rules apply.
     */
    public final Field findFieldByTypeName(Class<?> cls, String name) {
        FieldMatcher matcher = new FieldMatcher() {
            @Override
            public final boolean matches(Field f) {
                return f.getType().getName().toLowerCase().startsWith(name.toLowerCase());
            }
        };
        synchronized (StringComparator.class) {
            if (this.foundFields == null) {
                this.foundFields = new ArrayList<Field>();
            }
            this.foundFields.clear();
            collectMatchingFields(cls, matcher, this.foundFields);
            if (this.foundFields.isEmpty()) {
                return null;
            }
            return this.foundFields.get(0);
        }
    }

    /**
     * Returns whether any part of the view is visible on screen; getGlobalVisibleRect overwrites
     * the rectangle that getHitRect filled.
     */
    public final boolean isViewVisible(View view) {
        view.getHitRect(this.visibleRect);
        return view.getGlobalVisibleRect(this.visibleRect);
    }

    class FieldMatcher {
        private Callback criteria;
        /**
         * Number of qualifying fields still to skip, set from getCount in setCriteria.
         */
        private int remaining;

        private FieldMatcher() {
        }

        public final Callback getCriteria() {
            return this.criteria;
        }

        public final void setCriteria(Callback cri) {
            this.criteria = cri;
            this.remaining = this.criteria.getCount();
        }

        /**
         * A field qualifies when it has every required modifier bit, none of the forbidden ones,
         * and a type not in getClasses. Its type must also equal the target when isEnabled is
         * true, or be assignable to it otherwise. The first getCount qualifying fields are skipped
         * and every later one is accepted, so a count of 2 returns the third and later fields.
         */
        public boolean matches(Field f) {
            if (this.criteria != null && (f.getModifiers() & this.criteria.getRequiredModifiers()) == this.criteria.getRequiredModifiers() && (f.getModifiers() & this.criteria.getForbiddenModifiers()) == 0 && !this.criteria.getClasses().contains(f.getType())) {
                if (this.criteria.isEnabled()) {
                    if (f.getType().equals(this.criteria.getTarget())) {
                        if (this.remaining == 0) {
                            return true;
                        }
                        this.remaining--;
                    }
                } else if (this.criteria.getTarget().isAssignableFrom(f.getType())) {
                    if (this.remaining == 0) {
                        return true;
                    }
                    this.remaining--;
                }
            }
            return false;
        }
    }
}
