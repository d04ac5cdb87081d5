package com.lorveren.elitemaids.views.home.more_fragment

import androidx.lifecycle.ViewModel

/**
 * Has no members. MoreFragment obtains it but reads nothing from it.
 */
class MoreViewModel : ViewModel() {
}
