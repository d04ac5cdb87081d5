/*
 * Delete-address reply: a status and a message text, each null when missing.
 */
package com.lorveren.model.api.response.delete_address

import com.google.gson.annotations.SerializedName

data class ResponseDeleteAddress(

    @field:SerializedName("messages")
    val messages: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
