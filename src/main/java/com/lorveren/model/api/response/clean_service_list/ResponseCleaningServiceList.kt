/*
 * Cleaning service list reply: the entries, an appUrl string and a status, each null when absent.
 */
package com.lorveren.model.api.response.clean_service_list

import com.google.gson.annotations.SerializedName

data class ResponseCleaningServiceList(

    @field:SerializedName("data")
    val data: List<DataItem>? = null,

    @field:SerializedName("appUrl")
    val appUrl: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
