/*
 * Edit-address reply; the sheet's view model also builds these itself, with "idle" or "Fail"
 * status.
 */
package com.lorveren.model.api.response.edit_address

import com.google.gson.annotations.SerializedName

data class ResponseEditAddress(

    @field:SerializedName("messages")
    val messages: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
