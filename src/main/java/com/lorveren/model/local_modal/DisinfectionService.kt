/*
 * Holds a disinfection booking's options over the inherited price and schedule fields.
 */
package com.lorveren.model.local_modal

import com.dorverel.common.BuildingType
import com.dorverel.common.HomeOfficeCar

class DisinfectionService(val id:Int) : ServiceSuperClass("Disinfection Service") {
    val name: String = "Disinfection Service"
    var homeOfficeCar: HomeOfficeCar = HomeOfficeCar.Home
    var buildingType: BuildingType = BuildingType.Appartment
    var carCount = 0
    /**
     * Stored as text rather than a number and starts empty.
     */
    var bedroomCount = ""
    var officeSize = 0
}
