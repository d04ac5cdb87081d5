/*
 * Declares a ViewModel that adds no state or methods to what it inherits.
 */
package com.lorveren.elitemaids.views.home.account_fragment

import androidx.lifecycle.ViewModel

class AccountViewModel : ViewModel()
