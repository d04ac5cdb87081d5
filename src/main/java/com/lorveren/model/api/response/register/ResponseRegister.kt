package com.lorveren.model.api.response.register

import com.google.gson.annotations.SerializedName

/**
 * Carries both "messages" and "message": sign-up replies use the first, the password replies the
 * second.
 */
data class ResponseRegister(

    @field:SerializedName("data")
    val data: UserData? = null,

    @field:SerializedName("messages")
    val messages: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("mobile_status")
    val mobile_status: String? = null
)
