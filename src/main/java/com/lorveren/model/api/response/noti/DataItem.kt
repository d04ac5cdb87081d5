/*
 * One notification: its message and time, both kept as strings.
 */
package com.lorveren.model.api.response.noti

import com.google.gson.annotations.SerializedName

data class DataItem(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("time")
    val time: String? = null
)
