/*
 * Notification list reply: the entries and a status.
 */
package com.lorveren.model.api.response.noti

import com.google.gson.annotations.SerializedName

data class ResponseNoti(

    @field:SerializedName("data")
    val data: List<DataItem>? = null,

    @field:SerializedName("status")
    val status: String? = null
)
