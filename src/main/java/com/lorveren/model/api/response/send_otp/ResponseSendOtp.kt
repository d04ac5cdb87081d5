/*
 * Gson fills this from JSON; data is Any?, so Gson builds maps, lists or primitives.
 */
package com.lorveren.model.api.response.send_otp

import com.google.gson.annotations.SerializedName

data class ResponseSendOtp(

	@field:SerializedName("data")
	val data: Any? = null,

	@field:SerializedName("messages")
	val messages: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
