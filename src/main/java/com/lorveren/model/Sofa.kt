/*
 * Mutable sofa record; the no-argument constructor gives an empty name and zero count.
 */
package com.lorveren.model

data class Sofa(var name: String = "", var count: Int = 0)
