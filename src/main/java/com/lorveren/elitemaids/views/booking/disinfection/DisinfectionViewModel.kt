/*
 * Declares a ViewModel with no fields or methods beyond the base class.
 */
package com.lorveren.elitemaids.views.booking.disinfection

import androidx.lifecycle.ViewModel

class DisinfectionViewModel : ViewModel()
