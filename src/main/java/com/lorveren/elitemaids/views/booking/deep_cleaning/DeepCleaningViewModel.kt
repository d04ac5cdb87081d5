/*
 * Declares a ViewModel with no fields or methods beyond the base class.
 */
package com.lorveren.elitemaids.views.booking.deep_cleaning

import androidx.lifecycle.ViewModel

class DeepCleaningViewModel : ViewModel()
