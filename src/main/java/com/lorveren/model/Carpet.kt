/*
 * Mutable carpet record whose name and count default to empty and zero.
 */
package com.lorveren.model

data class Carpet(
    var name: String = "",
    var count: Int = 0
)
