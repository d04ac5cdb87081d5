/*
 * Gson model of a named cleaning set with a price type and a Double material price, all nullable.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class DeepCleaningSet(

	@field:SerializedName("price_type")
	val priceType: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("materialPrice")
	val materialPrice: Double? = null
)
