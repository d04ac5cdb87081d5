/*
 * Holds no state; AddressActivity gets it through ViewModelProvider in onCreate.
 */
package com.lorveren.elitemaids.views.address

import androidx.lifecycle.ViewModel

class AddressActivityViewModel: ViewModel() {

}
