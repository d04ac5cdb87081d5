/*
 * Forgot-password reply carrying only a status.
 */
package com.lorveren.model.api.response.forgot_password

import com.google.gson.annotations.SerializedName

data class ResponseForgotPassword(

    @field:SerializedName("status")
    val status: String? = null
)
