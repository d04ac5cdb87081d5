/*
 * Declares a ViewModel with no fields or methods, holding no state.
 */
package com.lorveren.elitemaids.views.booking.review_confirm

import androidx.lifecycle.ViewModel

class ReviewConfirmViewModel : ViewModel() {

}
