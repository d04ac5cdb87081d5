/*
 * Holds one sofa cleaning request's state: an id, a sofa type defaulting to Normal, and two sofa
 * lists.
 */
package com.lorveren.model.local_modal

import com.dorverel.common.SofaType
import com.lorveren.model.Sofa

class SofaCleaningService(val id:Int): ServiceSuperClass(subName = "Sofa Cleaning Service") {
    val name = "Sofa Cleaning Service"
    var sofaType:SofaType = SofaType.Normal

    /**
     * Both lists start empty and are typed as read-only List, so callers change them by assigning
     * a new list.
     */
    var normalSofaCount: List<Sofa> = ArrayList()
    var lSofaCount: List<Sofa> = ArrayList()


}
