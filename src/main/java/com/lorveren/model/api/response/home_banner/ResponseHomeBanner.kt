/*
 * Top-level Gson model of the banner response, nesting Data under the data key beside the appUrl,
 * message and status strings.
 */
package com.lorveren.model.api.response.home_banner

import com.google.gson.annotations.SerializedName

data class ResponseHomeBanner(

    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("appUrl")
    val appUrl: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
