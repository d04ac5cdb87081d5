/*
 * Declares a ViewModel that adds no state or methods to what it inherits.
 */
package com.lorveren.elitemaids.views.booking.sofa_cleaning

import androidx.lifecycle.ViewModel

class SofaCleaningViewModel : ViewModel()
