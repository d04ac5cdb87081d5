/*
 * House cleaning details reply: a Data payload, appUrl, a singular "message" key and status.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class ResponseHouseCleaningDetails(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("appUrl")
    val appUrl: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
