/*
 * Shared price, schedule and contact fields for each cleaning booking; two methods derive VAT and
 * total.
 */
package com.lorveren.model.local_modal

import com.lorveren.model.api.response.address_list.Address

abstract class ServiceSuperClass(val subName: String) {
    var finalPrice = 0.0
    var durationInMonths = 0
    var basePrice = 0.0
    var promoPrice = 0.0
    var vatPercent = 0
    var vatPrice = 0.0
    var transactionPrice = 0.0
    var service_type_id =0
    var time = ""
    var date = ""
    var frequency = ""
    var note = ""
    var address: Address? = null
    var howLetCrewIn = ""
    var paymentMode = ""
    var userDetails = ""
    var promoCode = ""

    fun getVatAmount(): Double {
        // Promo is taken off before VAT: 200 final, 20 promo, 5% gives 9.0.
        return (finalPrice - promoPrice) * vatPercent / 100.0
    }

    fun priceAfterVat(): Double {
        // Adding transaction 10 gives 200-20+9+10 = 199.0; vatPrice is not read.
        return finalPrice - promoPrice + getVatAmount() + transactionPrice
    }


}
