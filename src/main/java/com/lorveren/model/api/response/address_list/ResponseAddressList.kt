/*
 * Wraps the address list response: a list of Address entries plus message and status strings.
 */
package com.lorveren.model.api.response.address_list

import com.google.gson.annotations.SerializedName

/**
 * Both the list and each element in it may be null.
 */
data class ResponseAddressList(

	@field:SerializedName("data")
	val data: List<Address?>? = null,

	@field:SerializedName("messages")
	val messages: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
