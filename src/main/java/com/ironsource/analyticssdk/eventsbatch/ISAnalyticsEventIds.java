/*
 * Holds the integer ids that tag each kind of analytics event, plus triggerEvents, a
 * package-private set grouping a subset of them. The set leaves out NEW_USER, both error ids, the
 * duplicate-attribution id, HB and END_SESSION_WITH_TIMER.
 */
package com.ironsource.analyticssdk.eventsbatch;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ISAnalyticsEventIds {
    public static final int NEW_USER_EVENT = 200;
    public static final int START_SESSION_EVENT = 202;
    public static final int END_SESSION_EVENT = 203;
    public static final int UPDATE_USER_RESOURCES_EVENT      = 300;
    public static final int UPDATE_USER_RESOURCES_ERROR_EVENT = 301;
    public static final int UPDATE_PROGRESS_EVENT            = 400;
    public static final int UPDATE_USER_PURCHASE_EVENT       = 500;
    public static final int UPDATE_USER_PURCHASE_ERROR_EVENT = 501;
    public static final int UPDATE_IMPRESSION_DATA_EVENT = 600;
    public static final int LOG_ACTIVITY_EVENT              = 700;
    public static final int LOG_DUPLICATE_ATTRIBUTION_EVENT = 810;
    public static final int LOG_ATTRIBUTION_EVENT            = 800;
    public static final int HB_EVENT = 220;
    public static final int END_SESSION_WITH_TIMER_EVENT = 2030;

    /**
     * Built once when the class loads and holds boxed Integers, so a contains check with an int
     * autoboxes it; an id declared above is in the set only if it is also listed here.
     */
    static final Set<Integer> triggerEvents =
            new HashSet<>(Arrays.asList(START_SESSION_EVENT, END_SESSION_EVENT, UPDATE_USER_RESOURCES_EVENT, UPDATE_PROGRESS_EVENT,
                    UPDATE_USER_PURCHASE_EVENT, UPDATE_IMPRESSION_DATA_EVENT, LOG_ACTIVITY_EVENT, LOG_ATTRIBUTION_EVENT));


}
