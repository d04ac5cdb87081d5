package com.lorveren.model.api.response.locations

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and the area id arrive as strings.
 */
data class DataItem(

    @field:SerializedName("area_name")
    val areaName: String? = null,

    @field:SerializedName("area_id")
    val areaId: String? = null,

    @field:SerializedName("a_latitude")
    val aLatitude: String? = null,

    @field:SerializedName("a_longitude")
    val aLongitude: String? = null
)
