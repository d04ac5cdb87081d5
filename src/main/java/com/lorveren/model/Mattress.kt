/*
 * Mutable mattress record of name, size and count, defaulting to empty strings and zero.
 */
package com.lorveren.model

data class Mattress(var name: String = "", var size: String = "", var count: Int = 0)
