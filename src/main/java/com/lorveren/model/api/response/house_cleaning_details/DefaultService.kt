/*
 * Maps one service record from a JSON response onto Kotlin properties through Gson. Gson reads
 * each @SerializedName from the backing field, which is the target that the field: prefix selects.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key absent
 * from the JSON keeps its default, but an explicit null still overwrites it, including the 0.0 of
 * serviceRate. Any? properties receive Gson's generic types, such as Double for numbers or a map
 * for objects, so callers must check the type before use.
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

	@field:SerializedName("banner_image_url")
	val banner_image_url: String? = null,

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
	val serviceRate: Double? = 0.0
)
