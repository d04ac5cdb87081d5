/*
 * Declares a ViewModel with no state; the mattress fragment requests it.
 */
package com.lorveren.elitemaids.views.booking.mattress_cleaning

import androidx.lifecycle.ViewModel

class MattressCleaningViewModel : ViewModel() {

}
