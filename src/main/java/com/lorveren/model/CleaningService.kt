/*
 * Immutable data class pairing an id, name, CleaningServices identity and an Int image.
 */
package com.lorveren.model

import com.dorverel.common.CleaningServices

data class CleaningService(
    val id: Int,
    val name: String,
    val identity: CleaningServices,
    val image: Int
)
