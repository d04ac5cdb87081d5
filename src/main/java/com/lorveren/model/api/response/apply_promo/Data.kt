/*
 * Carries the amounts returned after a promo code is applied, mapped by Gson from snake_case JSON
 * keys.
 */
package com.lorveren.model.api.response.apply_promo

import com.google.gson.annotations.SerializedName

/**
 * Only discount is numeric, starting at 0.0 when not supplied; the other amounts are kept as
 * strings.
 */
data class Data(

    @field:SerializedName("coupon_id")
    val couponId: Int? = null,

    @field:SerializedName("discount")
    val discount: Double? = 0.0,

    @field:SerializedName("gross_amount")
    val grossAmount: String? = null,

    @field:SerializedName("net_amount")
    val netAmount: String? = null,

    @field:SerializedName("vat_charge")
    val vatCharge: String? = null
)
