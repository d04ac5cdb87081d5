/*
 * Fetches the home banner response once, as soon as the view model is created, and publishes it as
 * read-only LiveData. Any exception is replaced by a response with status "Fail", so observers
 * receive a value whether or not the call succeeds.
 */
package com.lorveren.elitemaids.views.home.home_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.home_banner.ResponseHomeBanner
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    private val _responseHomeBanner = MutableLiveData<ResponseHomeBanner>()
    val responseHomeBanner: LiveData<ResponseHomeBanner>
        get() = _responseHomeBanner

    init {
        getHomePageBanner()
    }

    fun getHomePageBanner() {

        viewModelScope.launch {
            try {

                // This runs on viewModelScope's main dispatcher, so setting value directly is
                // allowed here.
                _responseHomeBanner.value = App().retrofit.homeBanner()
            } catch (e: Exception) {
                _responseHomeBanner.value = ResponseHomeBanner(message = "Something went wrong", status = "Fail")
            }
        }
    }
}
