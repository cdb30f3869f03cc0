/*
 * Serializable impression holding an id, optional video or native content, and rwdd.
 */
package io.adn.sdk.internal.data.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ImpressionDto(
    val id: String,
    val video: VideoDto?,
    val native: NativeDto?,
    val rwdd: Int,
)
