/*
 * Wraps the apply-promo response: a Data payload alongside status and message strings.
 */
package com.lorveren.model.api.response.apply_promo

import com.google.gson.annotations.SerializedName

/**
 * This reads the singular "message" key, while the address list response reads "messages".
 */
data class ResponseApplyPromoCode(

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
