/*
 * Declares a ViewModel with no fields or methods beyond the base class.
 */
package com.lorveren.elitemaids.views.booking.carpet_cleaning

import androidx.lifecycle.ViewModel

class CarpetCleaningViewModel : ViewModel()
