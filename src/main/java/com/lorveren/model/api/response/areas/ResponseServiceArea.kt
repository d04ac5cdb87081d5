/*
 * Top-level service-area reply; the area list sits one level down, inside data.
 */
package com.lorveren.model.api.response.areas

import com.google.gson.annotations.SerializedName

data class ResponseServiceArea(

    @field:SerializedName("data")
    val data: ServiceData? = null,

    @field:SerializedName("status")
    val status: String? = null
)
