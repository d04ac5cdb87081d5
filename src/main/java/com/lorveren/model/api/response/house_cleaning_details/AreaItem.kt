/*
 * Gson model of one area, pairing its name with its numeric id; either may be null.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class AreaItem(

	@field:SerializedName("area_name")
	val areaName: String? = null,

	@field:SerializedName("area_id")
	val areaId: Int? = null
)
