/*
 * Starts the FAQ request as soon as the view model is constructed and exposes the result only as
 * read-only LiveData. When the call throws, a ResponseFaqList with status "Fail" is posted in its
 * place.
 */
package com.lorveren.elitemaids.views.home.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorveren.elitemaids.App
import com.lorveren.model.api.response.faq.ResponseFaqList
import kotlinx.coroutines.launch

class FaqViewModel : ViewModel() {
    private val _responsegetFaqList = MutableLiveData<ResponseFaqList>()
    val responsegetFaqList: LiveData<ResponseFaqList> = _responsegetFaqList
    init {
        getFaqList()
    }
     fun getFaqList() {
        viewModelScope.launch {
            try {
                // The coroutine runs in viewModelScope on the main dispatcher, so assigning value
                // directly is allowed. It is cancelled when the view model is cleared.
                _responsegetFaqList.value = App().retrofit.faqList()
            } catch (e: Exception) {
                _responsegetFaqList.value = ResponseFaqList(status = "Fail")
            }
        }
    }

}
