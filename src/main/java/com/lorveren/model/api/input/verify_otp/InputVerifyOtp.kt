/*
 * Request body holding a customer id and four separate code parts, otp1 through otp4, each its own
 * nullable JSON key.
 */
package com.lorveren.model.api.input.verify_otp

import com.google.gson.annotations.SerializedName

data class InputVerifyOtp(
	@SerializedName("otp1") val otp1: String? = null,
	@SerializedName("otp2") val otp2: String? = null,
	@SerializedName("customerId") val customerId: Int? = null,
	@SerializedName("otp3") val otp3: String? = null,
	@SerializedName("otp4") val otp4: String? = null
)
