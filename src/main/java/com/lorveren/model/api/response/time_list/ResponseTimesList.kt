/*
 * Gson wraps Data with status and message; this reply reads key message, not messages.
 */
package com.lorveren.model.api.response.time_list

import com.google.gson.annotations.SerializedName

data class ResponseTimesList(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("message")
    val  message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
