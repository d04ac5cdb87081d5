/*
 * Describes one extra-service entry parsed by Gson, with cost and duration kept as raw JSON
 * strings.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle keys that are omitted or sent as null.
 */
data class ExtraservicesItem(

	@field:SerializedName("duration")
	val duration: String? = null,

	@field:SerializedName("cost")
	val cost: String? = null,

	@field:SerializedName("service")
	val service: String? = null,

	@field:SerializedName("image_url")
	val imageUrl: String? = null,

	@field:SerializedName("app_image_url")
	val appImageUrl: String? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("status")
	val status: String? = null
)
