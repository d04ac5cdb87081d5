/*
 * Gson model of pricing configuration: a basic set, an integer VAT percentage, maid and hour
 * counts, and cleaning sets.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class ConfigSet(

	@field:SerializedName("basicSet")
	val basicSet: BasicSet? = null,

	@field:SerializedName("vatPercentage")
	val vatPercentage: Int? = null,

	@field:SerializedName("maidCount")
	val maidCount: MaidCount? = null,

	@field:SerializedName("hourCount")
	val hourCount: HourCount? = null,

	@field:SerializedName("basicCleaningSet")
	val basicCleaningSet: List<DeepCleaningSet>? = null
)
