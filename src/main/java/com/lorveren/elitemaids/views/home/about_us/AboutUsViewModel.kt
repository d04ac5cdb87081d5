/*
 * Declares a ViewModel that adds no state or methods to what it inherits.
 */
package com.lorveren.elitemaids.views.home.about_us

import androidx.lifecycle.ViewModel

class AboutUsViewModel : ViewModel()
