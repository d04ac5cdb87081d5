/*
 * Gson registration request body in which deviceType and fromMobile default to "android" and "Y"
 * and all other fields default to null.
 */
package com.lorveren.model.api.input.register

import com.google.gson.annotations.SerializedName

/**
 * Keys mix camelCase and snake_case, so each SerializedName fixes the exact wire name.
 */
data class InputRegister(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = "android",
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("from_mobile")
    val fromMobile: String? = "Y"
)
