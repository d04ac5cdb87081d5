/*
 * Gson model of the house cleaning details payload, tying areas, services, addresses and the
 * ConfigSet together.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("area")
	val area: List<AreaItem>? = null,

	@field:SerializedName("extraservices")
	val extraservices: List<ExtraservicesItem>? = null,

	@field:SerializedName("address")
	val address: List<Any>? = null,

	@field:SerializedName("current_service")
	val currentService: String? = null,

	@field:SerializedName("defaultService")
	val defaultService: DefaultService? = null,

	@field:SerializedName("configSet")
	val configSet: ConfigSet? = null
)
