/*
 * Lists the two building kinds as enum constants: Appartment and Villa.
 */
package com.dorverel.common

enum class BuildingType {
    Appartment,
    Villa
}
