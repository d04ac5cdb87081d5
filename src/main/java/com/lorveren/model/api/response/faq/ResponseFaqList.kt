/*
 * FAQ list reply: the entries and a status, null when absent.
 */
package com.lorveren.model.api.response.faq

import com.google.gson.annotations.SerializedName

data class ResponseFaqList(

    @field:SerializedName("data")
    val data: List<DataItem>? = null,

    @field:SerializedName("status")
    val status: String? = null
)
