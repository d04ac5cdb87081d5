/*
 * Names seven cleaning service kinds as enum constants, in a fixed declaration order.
 */
package com.dorverel.common

enum class CleaningServices {
    House_Cleaning_Service,
    Disinfection_Service,
    Deep_Cleaning_Service,
    Carpet_Cleaning_Service,
    Mattress_Cleaning_Service,
    Sofa_Cleaning_Service,
    Floor_Scrubbing
}
