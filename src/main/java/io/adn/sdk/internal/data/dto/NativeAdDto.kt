/*
 * Serializable wrapper whose only field is the native ad content.
 */
package io.adn.sdk.internal.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class NativeAdDto(
    val native: NativeAdContentDto,
)
