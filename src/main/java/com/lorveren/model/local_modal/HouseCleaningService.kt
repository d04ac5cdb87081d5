/*
 * Holds house-cleaning choices (hours, maids, material and extra services) on top of the inherited
 * pricing fields.
 */
package com.lorveren.model.local_modal

import com.lorveren.model.api.response.house_cleaning_details.DeepCleaningSet
import com.lorveren.model.api.response.house_cleaning_details.ExtraservicesItem

class HouseCleaningService(val id:Int) : ServiceSuperClass("House Cleaning Service") {
    val name: String  ="House Cleaning Service"
    var cleaningMaterial = false
    var noOfHours = 0
    var noOfMaids = 0


    var cleaningMaterialType: String = ""
    /**
     * Starts null; nothing here ties it to cleaningMaterial or cleaningMaterialType.
     */
    var cleaningMaterialSelected : DeepCleaningSet? = null
    var extraServiceList: List<ExtraservicesItem>? = ArrayList()
}
