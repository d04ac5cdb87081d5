/*
 * Request body holding a customer id and a fromMobile flag that defaults to "Y".
 */
package com.lorveren.model.api.input.send_otp

import com.google.gson.annotations.SerializedName

data class InputSendOtp(
    @SerializedName("customerId") val customerId: Int? = null,
    @SerializedName("from_mobile") val fromMobile: String? = "Y"
)
