/*
 * Top-level response: status and messages as strings, with the payload under data; absent keys
 * stay null.
 */
package com.lorveren.model.api.response.add_address

import com.google.gson.annotations.SerializedName

data class ResponseAddAddress(

	@SerializedName("data")
	val data: Data? = null,

	@SerializedName("messages")
	val messages: String? = null,

	@SerializedName("status")
	val status: String? = null
)
