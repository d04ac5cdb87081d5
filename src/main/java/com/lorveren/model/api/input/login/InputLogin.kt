/*
 * Gson login request body; deviceType and fromMobile default to "android" and "Y", so callers
 * usually pass only credentials and device id.
 */
package com.lorveren.model.api.input.login

import com.google.gson.annotations.SerializedName

data class InputLogin(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("emailId")
    val emailId: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = "android",
    @SerializedName("from_mobile")
    val fromMobile: String? = "Y"
)
