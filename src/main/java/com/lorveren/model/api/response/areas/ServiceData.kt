/*
 * Wraps the area list; a reply without the "area" key leaves it null.
 */
package com.lorveren.model.api.response.areas

import com.google.gson.annotations.SerializedName

data class ServiceData(

    @field:SerializedName("area")
    val area: List<AreaItem?>? = null
)
