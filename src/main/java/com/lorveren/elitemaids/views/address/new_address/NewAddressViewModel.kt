/*
 * Empty view model paired with the new-address fragment.
 */
package com.lorveren.elitemaids.views.address.new_address

import androidx.lifecycle.ViewModel

class NewAddressViewModel : ViewModel()
