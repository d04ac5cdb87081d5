/*
 * Holds one optional extra service from an areas response; duration and cost arrive as strings, so
 * numeric use needs parsing that can fail on bad text.
 */
package com.lorveren.model.api.response.areas

import com.google.gson.annotations.SerializedName

data class ExtraservicesItem(

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("cost")
	val cost: String? = null,

	@field:SerializedName("service")
	val service: String? = null,

	@field:SerializedName("image_url")
	val imageUrl: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("status")
	val status: String? = null
)
