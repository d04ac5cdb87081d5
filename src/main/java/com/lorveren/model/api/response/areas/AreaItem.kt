/*
 * Holds one area's name and numeric id, as Gson maps them from JSON.
 */
package com.lorveren.model.api.response.areas

import com.google.gson.annotations.SerializedName

data class AreaItem(

	@field:SerializedName("area_name")
	val areaName: String? = null,

	@field:SerializedName("area_id")
	val areaId: Int? = null
)
