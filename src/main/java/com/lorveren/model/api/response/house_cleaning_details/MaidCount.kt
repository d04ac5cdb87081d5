/*
 * A minimum and a maximum maid count, as nullable Ints.
 */
package com.lorveren.model.api.response.house_cleaning_details

import com.google.gson.annotations.SerializedName

data class MaidCount(

    @field:SerializedName("minCount")
    val minCount: Int? = null,

    @field:SerializedName("maxCount")
    val maxCount: Int? = null
)
