/*
 * Gson model wrapping the list of offers; offers stays null when the key is absent.
 */
package com.lorveren.model.api.response.home_banner

import com.google.gson.annotations.SerializedName

data class Data(

	@field:SerializedName("offers")
	val offers: List<OffersItem>? = null
)
