/*
 * Address record from a response; the JSON key "Area" is capitalised, so the field name alone
 * would not match.
 */
package com.lorveren.model.api.response.add_address

import com.google.gson.annotations.SerializedName

data class Address(

	@SerializedName("Area")
	val area: String? = null,

	@SerializedName("addressName")
	val addressName: String? = null,

	@SerializedName("addressId")
	val addressId: Int? = null
)
