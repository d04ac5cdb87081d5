/*
 * Holds one saved address decoded by Gson from JSON, with every field nullable so that missing
 * keys leave it null.
 */
package com.lorveren.model.api.response.address_list

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "default" is read as an Int, not a Boolean.
 */
data class Address(

	@field:SerializedName("Area")
	val area: String? = null,

	@field:SerializedName("default")
	val jsonMemberDefault: Int? = null,

	@field:SerializedName("addressName")
	val addressName: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("AddressType")
	val addressType: String? = null,

	@field:SerializedName("building")
	val building: String? = null
)
