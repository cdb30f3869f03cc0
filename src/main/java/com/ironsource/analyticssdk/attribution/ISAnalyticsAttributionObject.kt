/*
 * An immutable pair of raw attribution data text and its attribution type, exposed through
 * getters.
 */
package com.ironsource.analyticssdk.attribution

internal data class ISAnalyticsAttributionObject(
     private val attributionData: String,
     private val attributionType: ISAnalyticsAttributionType
 ) {
    fun getData(): String = attributionData

    fun getType(): ISAnalyticsAttributionType = attributionType
}
