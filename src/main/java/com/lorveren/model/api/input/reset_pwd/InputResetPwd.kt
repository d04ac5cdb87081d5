package com.lorveren.model.api.input.reset_pwd

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and Gson leaves null fields out of the request body.
 */
data class InputResetPwd(

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("user_id")
    val userId: String? = null,

    @SerializedName("token")
    val token: String? = null
)
