/*
 * Holds no state or logic; SupportFragment obtains an instance but never reads from it.
 */
package com.lorveren.elitemaids.views.home.support_fragment

import androidx.lifecycle.ViewModel

class SupportViewModel : ViewModel() {}
