/*
 * Response payload pairing an id with an optional nested Address.
 */
package com.lorveren.model.api.response.add_address

import com.google.gson.annotations.SerializedName

data class Data(

	@SerializedName("address")
	val address: Address? = null,

	@SerializedName("id")
	val id: Int? = null
)
