/*
 * Gson request body for forgot password; the email property serializes under the key emilorphone.
 */
package com.lorveren.model.api.input.forgot_password

import com.google.gson.annotations.SerializedName

data class InputForgotPassword(
    @SerializedName("emilorphone")
    val email: String? = null

)
