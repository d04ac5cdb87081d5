/*
 * Holds a deep-cleaning booking's options alongside the inherited price and schedule fields.
 */
package com.lorveren.model.local_modal

import com.dorverel.common.BuildingType
import com.dorverel.common.HomeOfficeCar

class DeepCleaningService(val id:Int) : ServiceSuperClass("Deep Cleaning Service") {
    val name: String = "Deep Cleaning Service"
    var homeOfficeCar: HomeOfficeCar = HomeOfficeCar.Home
    var isFurnished = false
    var wantFloorScrubbing =  false
    var officeSize = 0
    var buildingType: BuildingType = BuildingType.Appartment
    /**
     * Bedroom count is kept as text and starts empty.
     */
    var bedroomCount = ""
}
