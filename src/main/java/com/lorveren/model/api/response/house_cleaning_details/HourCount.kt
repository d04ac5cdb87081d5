/*
 * Holds minCount and maxCount read from JSON by Gson; either is null when its key is missing.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class HourCount(

	@field:SerializedName("minCount")
	val minCount: Int? = null,

	@field:SerializedName("maxCount")
	val maxCount: Int? = null
)
