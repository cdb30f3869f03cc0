/*
 * Binding pairs a FieldFilter with an optional FieldProvider and a Settings2 record of thresholds,
 * names, a level and a tag. A Builder creates one Binding up front, and its setters write into
 * that Binding's settings. configure or build then attaches the filter and provider and returns
 * that same instance. Callers test counts, levels and depths against the thresholds with the
 * public check methods, and each check reduces to a single value >= threshold comparison.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

/**
 * Holds a {@link FieldFilter}, an optional {@link FieldProvider} and the thresholds they are checked against.
 */
public final class Binding
{
    private Binding(){}  //private accessible only from the Builder

    /**
     * Value record for a binding's configuration; equals and hashCode cover every field, so two
     * bindings configured alike yield equal Settings2 objects.
     */
    static final class Settings2
    {
        private int level;
        /**
         * With a -1 default, isAtLeast passes for any value of -1 or more, e.g. reachedMinimum(0)
         * is 0 >= -1, true.
         */
        private int minLevel = -1;
        private int minCount = -1;
        private int minRank = -1;
        private int maxDepth = -1;
        /**
         * With a MAX_VALUE default, isAtLeast fails for every value below Integer.MAX_VALUE, e.g.
         * reachedMaxLevel(5) is false until setMaxLevel lowers the limit.
         */
        private int maxLevel = Integer.MAX_VALUE;
        private int maxCount = Integer.MAX_VALUE;
        private boolean enabled = false;

        /**
         * Filled by configure from the runtime classes, so equality compares implementation types
         * rather than the filter and provider instances.
         */
        private Class matcherClass;
        private Class contextClass;

        /**
         * Set only through setClass on the owning Binding.
         */
        private Class targetClass;

        private Object tag;

        private List<String> names;

        @Override
        public final boolean equals(Object o)
        {
            if (this == o) return true;
            // Exact class match is required, so no subclass instance ever compares equal.
            if (o == null || getClass() != o.getClass()) return false;

            Settings2 that = (Settings2)o;

            if (level != that.level) return false;
            if (minLevel != that.minLevel) return false;
            if (minCount != that.minCount) return false;
            if (minRank != that.minRank) return false;
            if (maxDepth != that.maxDepth) return false;
            if (maxLevel != that.maxLevel) return false;
            if (maxCount != that.maxCount) return false;
            if (enabled != that.enabled) return false;
            if (targetClass != null ? !targetClass.equals(that.targetClass) : that.targetClass != null) return false;
            if (matcherClass != null ? !matcherClass.equals(that.matcherClass) : that.matcherClass != null)
                return false;
            if (contextClass != null ? !contextClass.equals(that.contextClass) : that.contextClass != null)
                return false;
            if (names != null ? !names.equals(that.names) : that.names != null) return false;
            return tag != null ? tag.equals(that.tag) : that.tag == null;

        }

        @Override
        public final int hashCode()
        {
            // Hashes the same fields that equals compares, with the usual 31 multiplier, so equal
            // settings always share a hash.
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (matcherClass != null ? matcherClass.hashCode() : 0);
            result = 31 * result + (contextClass != null ? contextClass.hashCode() : 0);
            result = 31 * result + (names != null ? names.hashCode() : 0);
            result = 31 * result + level;
            result = 31 * result + minLevel;
            result = 31 * result + minCount;
            result = 31 * result + minRank;
            result = 31 * result + maxDepth;
            result = 31 * result + maxLevel;
            result = 31 * result + maxCount;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (tag != null ? tag.hashCode() : 0);
            return result;
        }
    }

    public static final class Builder
    {
        /**
         * The single Binding this builder fills; configure returns it, so setter calls made after
         * configure still change the returned object.
         */
        private Binding config;

        public Builder()
        {
            config = new Binding();
        }

        /**
         * matcher must be non-null because its class is read here; a null context is allowed and
         * leaves contextClass null. The names list is stored as given.
         */
        public final Binding configure(FieldFilter matcher, FieldProvider context, List<String> names, int level)
        {
            config.matcher = matcher;
            config.context = context;
            config.settings.names = names;

            config.settings.level = level;

            config.settings.matcherClass = matcher.getClass();
            config.settings.contextClass = context != null ? context.getClass() : null;

            return config;
        }
        /**
         * Same as configure with no provider.
         */
        public final Binding build(FieldFilter matcher, List<String> names, int level)
        {
            return configure(matcher, null, names, level);
        }

        public final Builder setMinLevel(final int minLevel)
        {
            config.settings.minLevel = minLevel;
            return this;
        }
        // true makes every level pass, false makes none pass
        public final Builder setLevelBounded(final boolean value)
        {
            config.settings.maxLevel = value ? -1 : Integer.MAX_VALUE;
            return this;
        }
        public final Builder setMaxLevel(final int maxLevel)
        {
            config.settings.maxLevel = maxLevel;
            return this;
        }

        public final Builder setMinCount(final int minCount)
        {
            config.settings.minCount = minCount;
            return this;
        }
        /**
         * Writes minCount, so true makes getValueFor return minRank for any count of -1 or more,
         * and false makes it return 0 for any count below MAX_VALUE.
         */
        public final Builder setCountBounded(final boolean value)
        {
            config.settings.minCount = value ? -1 : Integer.MAX_VALUE;
            return this;
        }
        public final Builder setMaxCount(final int maxCount)
        {
            config.settings.maxCount = maxCount;
            return this;
        }
        /**
         * true sets maxCount to -1 so isWithinCount passes for counts of -1 or more; false
         * restores the MAX_VALUE default.
         */
        public final Builder setMaxCountBounded(final boolean value)
        {
            config.settings.maxCount = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setMinRank(final int minRank)
        {
            config.settings.minRank = minRank;
            return this;
        }
        public final Builder setMaxDepth(final int maxDepth)
        {
            config.settings.maxDepth = maxDepth;
            return this;
        }
        /**
         * true sets maxDepth to -1 so isWithinDepth passes for depths of -1 or more; false makes
         * it fail below MAX_VALUE.
         */
        public final Builder setDepthBounded(final boolean value)
        {
            config.settings.maxDepth = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setEnabled(final boolean enabled)
        {
            config.settings.enabled = enabled;
            return this;
        }

        public final Builder setTag(final Object tag)
        {
            config.settings.tag = tag;
            return this;
        }
    }

    /**
     * Example: with minLevel 3, level 2 gives false and level 3 gives true.
     */
    public final boolean reachedMinimum(int level)
    {
        return isAtLeast(level, settings.minLevel);
    }
    public final boolean reachedMaxLevel(int level)
    {
        return isAtLeast(level, settings.maxLevel);
    }
    /**
     * Passes when count >= maxCount; with maxCount 4, count 4 passes and 3 does not.
     */
    public final boolean isWithinCount(int count)
    {
        return isAtLeast(count, settings.maxCount);
    }
    public final boolean isWithinDepth(int depth)
    {
        return isAtLeast(depth, settings.maxDepth);
    }
    private static boolean isAtLeast(final int value, final int min)
    {
        return value >= min;
    }
    /**
     * Example: minCount 2 and minRank 5 give 5 for count 3 and 0 for count 1; with both defaults,
     * count 0 yields -1.
     */
    public final int getValueFor(int count)
    {
        return isAtLeast(count, settings.minCount) ? settings.minRank : 0;
    }

    private FieldProvider context;

    /**
     * Created with each Binding so the Builder setters can write into it before configure runs.
     */
    private Settings2 settings = new Settings2();
    private FieldFilter matcher;

    public final boolean isEnabled()
    {
        return settings.enabled;
    }

    public final FieldFilter getMatcher()
    {
        return matcher;
    }
    public final FieldProvider getContext()
    {
        return context;
    }

    public final int getLevel()
    {
        return settings.level;
    }

    /**
     * Returns the live settings object, so later builder or setter changes stay visible through
     * it.
     */
    public final Settings2 setClass(Class targetClass)
    {
        settings.targetClass = targetClass;
        return settings;
    }

    public final List<String> getNames()
    {
        return settings.names;
    }
}
