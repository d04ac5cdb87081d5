/*
 * Immutable extra-service record keeping a price string for display alongside its Double value.
 */
package com.lorveren.model

import com.dorverel.common.ExtraServices

data class ExtraService(
    val id: Int,
    val name: String,
    val price_display: String,
    val price_value: Double,
    val identity: ExtraServices,
    val image: Int
)
