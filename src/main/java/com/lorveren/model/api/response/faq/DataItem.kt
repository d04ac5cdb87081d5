/*
 * One FAQ entry: a question and its answer, both nullable.
 */
package com.lorveren.model.api.response.faq

import com.google.gson.annotations.SerializedName

data class DataItem(

    @field:SerializedName("question")
    val question: String? = null,

    @field:SerializedName("answer")
    val answer: String? = null
)
