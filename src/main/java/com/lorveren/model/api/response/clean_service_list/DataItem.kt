/*
 * One cleaning service entry: type name, detail text and icon value, each null when its key is
 * missing.
 */
package com.lorveren.model.api.response.clean_service_list

import com.google.gson.annotations.SerializedName

data class DataItem(

    @field:SerializedName("service_type_name")
    val serviceTypeName: String? = null,

    @field:SerializedName("detail")
    val detail: String? = null,

    @field:SerializedName("cleaning_icon")
    val cleaningIcon: String? = null
)
