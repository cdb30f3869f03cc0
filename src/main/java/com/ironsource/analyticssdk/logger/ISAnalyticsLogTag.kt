/*
 * Four log levels, whose ordinals follow declaration order from DEBUG to ERROR.
 */
package com.ironsource.analyticssdk.logger

enum class ISAnalyticsLogTag {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
