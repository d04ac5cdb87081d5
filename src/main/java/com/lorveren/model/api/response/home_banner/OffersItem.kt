/*
 * Gson model of one offer; its id and banner image stay null when missing from the JSON.
 */
package com.lorveren.model.api.response.home_banner

import com.google.gson.annotations.SerializedName

data class OffersItem(

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("banner_image")
    val bannerImage: String? = null
)
