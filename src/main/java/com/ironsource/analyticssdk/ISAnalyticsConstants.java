/*
 * Short JSON key names and numeric limits shared across the analytics package. Most keys are
 * package-private, so only classes in this package can use them. Some values are matched elsewhere
 * as preference keys: ISAnalyticsConfigFile compares incoming change keys against the
 * last-user-purchase and first-purchase constants. ISAnalyticsEventBaseDao declares its own "lup"
 * key with the same value for the payload.
 */
package com.ironsource.analyticssdk;

public class ISAnalyticsConstants {

    static final String LEVEL_1_KEY                         = "l1";
    static final String LEVEL_2_KEY                         = "l2";
    static final String LEVEL_3_KEY                         = "l3";
    static final String PROGRESS_STATE_KEY                  = "ps";
    static final String LEVEL_ATTEMPTS_KEY                  = "la";

    // User data
    static final String LAST_USER_PURCHASED_KEY             = "lup";
    static final String MEDIATION_NAME_KEY                  = "medn";
    static final String ACTIVITY_NAME_KEY                   = "acn";
    static final String USER_ACTION_KEY                     = "ua";
    /**
     * "attr" and "attS" are the two keys of the object built by ISAnalyticsAttributionDataHolder.
     * That object is nested under "attData" in the common payload.
     */
    static final String ATTRIBUTION_KEY                     = "attr";
    static final String ATTRIBUTION_SOURCE_KEY              = "attS";
    static final String USER_SCORE_KEY                      = "sc";

    // resource keys
    static final String RESOURCE_ACTION_KEY                 = "rac";
    static final String RESOURCE_AMOUNT_KEY                 = "ram";
    static final String RESOURCE_CURRENCY_KEY               = "rcu";
    static final String RESOURCE_BALANCE_KEY                = "rb";
    static final String RESOURCE_PLACEMENT_KEY              = "rpl";

    static final String IMPRESSION_DATA_KEY                 = "imd";
    /**
     * ISAnalyticsConfigFile also uses this key to recognise a first-purchase timestamp change and
     * update its cached value.
     */
    static final String FIRST_PURCHASE_KEY                  = "fp";

    // Purchase values
    static final String PURCHASE_ITEM                       = "it";
    static final String PURCHASE_ITEM_CATEGORY              = "ca";
    static final String PURCHASE_PAID_AMOUNT                = "pa";
    static final String PURCHASE_CURRENCY                   = "cur";
    static final String PURCHASE_FIRST_TIME                 = "pft";
    static final String PURCHASE_PLACEMENT                  = "pl";

    // region events
    public static final String EVENTS_KEY                   = "events";
    // endregion events

    // region general definitions
    public static final String CONTENT_TYPE_KEY             = "Content-Type";
    public static final String JSON_APPLICATION_KEY         = "application/json";

    public static final int MAX_PAID_VALUE                  = 1000;
    public static final int MIN_AMOUNT_VALUE                = 0;
    public static final int MAX_AMOUNT_VALUE                = 1000000;
  
    /**
     * Stands for "not stored" in long preferences. First-open and last-purchase loads are compared
     * against it, and the base DAO omits "lup" when the last purchase equals it. As a result, a
     * real timestamp of 0 cannot be told apart from a missing one.
     */
    static final long LONG_DEFAULT_VALUE_SHARED_PREF        = 0;

    public static final String IS_ANALYTICS_NULL_STRING     = "null";
    public static final String IRONSOURCE_ANALYTICS_KEYWORD = "IronSourceAnalytics";
}
