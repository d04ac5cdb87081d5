/*
 * Holds one service type from an areas response, mapped by Gson from snake_case JSON keys through
 * field-level SerializedName annotations. Every property is nullable and defaults to null, so a
 * missing key leaves that property null instead of failing the whole parse.
 */
package com.lorveren.model.api.response.areas

import com.google.gson.annotations.SerializedName

/**
 * The four Any? properties take whatever JSON type arrives: Gson turns a number into a Double, an
 * object into a map and text into a String, so callers must check the runtime type before use.
 */
data class DefaultService(

	@field:SerializedName("service_type_id")
	val serviceTypeId: Int? = null,

	@field:SerializedName("odoo_service_id")
	val odooServiceId: Int? = null,

	@field:SerializedName("floor_cleaning")
	val floorCleaning: Any? = null,

	@field:SerializedName("service_category")
	val serviceCategory: String? = null,

	@field:SerializedName("web_status")
	val webStatus: Int? = null,

	@field:SerializedName("service_type_name")
	val serviceTypeName: String? = null,

	@field:SerializedName("warning_notes")
	val warningNotes: String? = null,

	@field:SerializedName("photourl")
	val photourl: String? = null,

	@field:SerializedName("subcategory_available")
	val subcategoryAvailable: Any? = null,

	@field:SerializedName("service_type")
	val serviceType: String? = null,

	@field:SerializedName("price_condition")
	val priceCondition: String? = null,

	@field:SerializedName("readmore_link")
	val readmoreLink: Any? = null,

	@field:SerializedName("enable_scrubbing")
	val enableScrubbing: String? = null,

	@field:SerializedName("material_incl")
	val materialIncl: String? = null,

	@field:SerializedName("service_type_status")
	val serviceTypeStatus: Int? = null,

	@field:SerializedName("detail")
	val detail: String? = null,

	@field:SerializedName("category_available")
	val categoryAvailable: Any? = null,

	@field:SerializedName("order_id")
	val orderId: Int? = null,

	@field:SerializedName("is_furnished")
	val isFurnished: Int? = null,

	@field:SerializedName("readmore")
	val readmore: String? = null,

	@field:SerializedName("service_rate")
	val serviceRate: Int? = null
)
