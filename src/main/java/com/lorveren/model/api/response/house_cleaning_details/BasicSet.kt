/*
 * Gson model holding a price type label and an integer materialPrice, both nullable.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class BasicSet(

	@field:SerializedName("price_type")
	val priceType: String? = null,

	@field:SerializedName("materialPrice")
	val materialPrice: Int? = null
)
