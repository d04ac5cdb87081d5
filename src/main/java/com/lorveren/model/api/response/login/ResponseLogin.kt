/*
 * Login reply with the same UserData type as registration, plus "messages" text, status and
 * mobile_status, each read from the key of matching spelling.
 */
package com.lorveren.model.api.response.login

import com.lorveren.model.api.response.register.UserData
import com.google.gson.annotations.SerializedName

data class ResponseLogin(

    @field:SerializedName("data")
    val data: UserData? = null,

    @field:SerializedName("messages")
    val messages: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("mobile_status")
    val mobile_status: String? = null
)
