/*
 * Shows the new-address screen and opens an address-detail bottom sheet when its confirm button is
 * tapped. The address handed to the sheet lives in a companion field shared by all instances, not
 * in fragment arguments, so it is read at tap time. The view model is obtained but not otherwise
 * used.
 */
package com.lorveren.elitemaids.views.address.new_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.address.address_detail.AddressDetailBottomSheet
import com.lorveren.model.api.response.address_list.Address

class NewAddressFragment : Fragment() {

    private lateinit var viewModel: NewAddressViewModel
    companion object {
        /**
         * Read only when the confirm button is tapped, so the sheet gets whatever this holds at
         * that moment, including null.
         */
        var address:Address? = null
    }

    lateinit var addressDetailBottomSheet:AddressDetailBottomSheet
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.new_address_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(NewAddressViewModel::class.java)
        clicks()
    }

    /**
     * Relies on requireView, which throws until onCreateView has returned a view, so it is called
     * from onViewCreated.
     */
    private fun clicks(){
        requireView().findViewById<Button>(R.id.addressConfirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each tap builds a new sheet and overwrites this field; the empty string is the
                // fragment tag.
                addressDetailBottomSheet = AddressDetailBottomSheet(address)
                addressDetailBottomSheet.show(parentFragmentManager,"")
            }
        })
    }

}
