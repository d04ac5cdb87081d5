/*
 * Holds a mattress-cleaning booking's mattress list, empty at start, plus inherited pricing
 * fields.
 */
package com.lorveren.model.local_modal

import com.lorveren.model.Mattress

class MattressCleaningService(val id: Int) : ServiceSuperClass("Mattress Cleaning Service") {
    val name: String = "Mattress Cleaning Service"
    var mattressList: List<Mattress> = ArrayList()
}
