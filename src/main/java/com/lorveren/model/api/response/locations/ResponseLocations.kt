/*
 * Locations reply: a list whose items may themselves be null, plus a status.
 */
package com.lorveren.model.api.response.locations

import com.google.gson.annotations.SerializedName

data class ResponseLocations(

    @field:SerializedName("data")
    val data: List<DataItem?>? = null,

    @field:SerializedName("status")
    val status: String? = null
)
