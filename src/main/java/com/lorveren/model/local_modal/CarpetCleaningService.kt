/*
 * Holds a carpet-cleaning booking's choices on top of the shared price and scheduling fields of
 * ServiceSuperClass.
 */
package com.lorveren.model.local_modal

import com.dorverel.common.HomeOfficeCar
import com.lorveren.model.Carpet

class CarpetCleaningService(val id:Int) : ServiceSuperClass("Carpet Cleaning Service") {
    val name: String  ="Carpet Cleaning Service"
    var homeOfficeCar: HomeOfficeCar = HomeOfficeCar.Home
    var officeSize = 0
    var carpetCount: List<Carpet> = ArrayList()
}
