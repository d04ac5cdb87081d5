/*
 * An empty ViewModel subclass with no fields or methods, so it holds no state.
 */
package com.lorveren.elitemaids.views.home.job_fragment.upcoming

import androidx.lifecycle.ViewModel

class UpcomingJobViewModel : ViewModel() {
}
