/*
 * Gson-mapped times-list payload: a date, a list of timing strings and html text.
 */
package com.lorveren.model.api.response.time_list

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("timing")
	val timing: List<String>? = null,

	@field:SerializedName("html")
	val html: String? = null
)
