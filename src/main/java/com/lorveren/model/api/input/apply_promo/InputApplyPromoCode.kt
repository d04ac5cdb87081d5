/*
 * Gson request body for applying a coupon to a service booking, with hours, booked date and
 * selected amount.
 */
package com.lorveren.model.api.input.apply_promo

import com.google.gson.annotations.SerializedName

/**
 * customerId and serviceId are Strings here, unlike the Int customerId in the address inputs.
 */
data class InputApplyPromoCode(
    @SerializedName("numberHours")
    val numberHours: Int? = null,
    @SerializedName("coupon")
    val coupon: String? = null,
    @SerializedName("bookedDate")
    val bookedDate: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("serviceId")
    val serviceId: String? = null,
    @SerializedName("selectedAmount")
    val selectedAmount: Double? = null
)
