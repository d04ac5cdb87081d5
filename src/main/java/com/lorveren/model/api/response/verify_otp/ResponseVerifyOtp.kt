/*
 * Gson maps the verify-OTP reply; unlike the send-OTP reply, its data is parsed as UserData.
 */
package com.lorveren.model.api.response.verify_otp

import com.lorveren.model.api.response.register.UserData
import com.google.gson.annotations.SerializedName

data class ResponseVerifyOtp(

	@field:SerializedName("data")
	val data: UserData? = null,

	@field:SerializedName("messages")
	val messages: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
