/*
 * Three log categories, whose ordinals follow declaration order from EVENT to INTERNAL.
 */
package com.ironsource.analyticssdk.logger

enum class ISAnalyticsLogType {

    EVENT,
    API,
    INTERNAL
}
