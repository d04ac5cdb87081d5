/*
 * A bottom sheet for adding or editing one address: a location name, building details, an area
 * from a spinner and a type tile. onViewCreated fills the form, attaches the click listeners, then
 * the observers, then selects a type tile and fills the spinner. The tile listeners write
 * defaultAddressType, and the save button reads it when it builds the request. The two response
 * observers close the sheet on success and show a toast for any other status except idle.
 */
package com.lorveren.elitemaids.views.address.address_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.address.AddressActivity
import com.lorveren.elitemaids.views.address.new_address.NewAddressFragment
import com.lorveren.model.api.input.add_address.InputAddAddress
import com.lorveren.model.api.input.edit_address.InputEditAddress
import com.lorveren.model.api.response.address_list.Address
import com.lorveren.model.api.response.areas.AreaItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A null address means adding a new one. A non-null address prefills the form and is sent as an
 * edit carrying its id. A sheet that Android re-creates takes the address of the address screen.
 */
class AddressDetailBottomSheet ( val address: Address? = NewAddressFragment.address): BottomSheetDialogFragment(){
    /**
     * Set in onViewCreated by casting the host activity, so the sheet must be shown from
     * AddressActivity or that cast throws.
     */
    lateinit var parent: AddressActivity
    interface RegisterInterface{
        fun submitRegister()
        fun redirectToLogin()
    }

    lateinit var viewModel: AddressDetailsBottomSheetViewModel
    /**
     * The type code sent on save: HO, OF or OT. Only the three tile listeners change it, and the
     * click in onViewCreated sets it again, so an edited address keeps its own type.
     */
    var defaultAddressType : String = "HO"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.address_detail_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the add and edit responses observed below belong to this
        // sheet only.
        viewModel = ViewModelProvider(this).get(AddressDetailsBottomSheetViewModel::class.java)
        parent = (activity as AddressActivity)

        // Only in edit mode are the text fields filled and the button relabelled; setAreaSpinner
        // selects the area afterwards.
        if (address != null) {
            requireView().findViewById<EditText>(R.id.location).setText(address.addressName.toString())
            requireView().findViewById<EditText>(R.id.apartmentVilla).setText(address.building.toString())
            requireView().findViewById<Button>(R.id.addressSaveButton).text = "Update"

        }

        onClicks()
        // The observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed.
        onObserve()
        // This runs after onClicks so the listener is already attached. It selects the type of the
        // address being edited, and home for a new one.
        requireView().findViewById<ConstraintLayout>(when (address?.addressType) { "OF" -> R.id.office; "OT" -> R.id.other; else -> R.id.home }).callOnClick();
        setAreaSpinner()


    }

    /**
     * The areas come from the services data in shared preferences. In edit mode the spinner is
     * moved to the address's area; for a new address it keeps the adapter's first item.
     */
    private fun setAreaSpinner() {
        val areaList = App().sharedPrefs.services_data?.area


         val adapter = ServiceAreaArrayAdapter(requireContext(), R.layout.adapter_spinner_camp, areaList)

        requireView().findViewById<Spinner>(R.id.areaSpinner).adapter=adapter

        if(address!=null){
            requireView().findViewById<Spinner>(R.id.areaSpinner).setSelection( getPositionOfArea(address.area, areaList))
        }
    }

    /**
     * A linear scan that returns the index of the first item whose areaName equals area. With
     * areas [X, Y], area Y gives 1. A null list or no match gives 0, which selects the first item.
     */
    private fun getPositionOfArea(area: String?, areasList: List<AreaItem?>?): Int {
        if (areasList != null) {
            for((index,data) in areasList.withIndex())
            {

                if(data?.areaName == area){
                    return index
                }

            }
        }


        return 0
    }

    private fun onObserve() {
        // On success the close button's listener dismisses the sheet, and then the host activity
        // gets a back press. Any status other than success or idle shows the messages in a toast
        // and asks the view model to clear the response.
        viewModel.addAddressResponse.observe(viewLifecycleOwner, Observer {

            if(it.status=="success"){
                requireView().findViewById<ImageView>(R.id.closeButton).callOnClick()
                activity?.onBackPressed()

            }else if (it.status!="idle"){
                Toast.makeText(requireContext(),it.messages,Toast.LENGTH_SHORT).show()
                viewModel.clearAddressResponse()

            }

        })
        // Handles the edit response in the same way as the add response above.
        viewModel.addressEditResponse.observe(viewLifecycleOwner, Observer {

            if(it.status=="success"){
                requireView().findViewById<ImageView>(R.id.closeButton).callOnClick()
                activity?.onBackPressed()


            }else if (it.status!="idle"){

                Toast.makeText(requireContext(),it.messages,Toast.LENGTH_SHORT).show()
                viewModel.clearAddressEditResponse()

            }

        })
    }

    private fun onClicks() {
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            this@AddressDetailBottomSheet.dismiss()
        }
        // The request is built only after valid() passes. A null address sends an add, and any
        // other address sends an edit carrying address.id. Both carry the current
        // defaultAddressType and the user id from shared preferences.
        requireView().findViewById<Button>(R.id.addressSaveButton).setOnClickListener {
            if(valid()){
                var spin =requireView().findViewById<Spinner>(R.id.areaSpinner).selectedItem as AreaItem
                if(address==null){
                    // The arguments are passed by position, so reordering the InputAddAddress
                    // constructor parameters would silently send values in the wrong fields.
                    viewModel.addAddressApi(
                        InputAddAddress(
                            spin.areaId,
                            requireView().findViewById<EditText>(R.id.location).text.toString(),
                        defaultAddressType,
                        "10.00",
                        App().sharedPrefs.user_details?.id,
                        "12.00",
                        requireView().findViewById<EditText>(R.id.apartmentVilla).text.toString())
                    )

                }else{
                    // Matches the add call, except that address.id comes before the user id.
                    viewModel.editAddress(
                        InputEditAddress(
                            spin.areaId,
                            requireView().findViewById<EditText>(R.id.location).text.toString(),
                        defaultAddressType,
                        "10.0",
                        address.id,
                        App().sharedPrefs.user_details?.id,
                        "12.0",
                            requireView().findViewById<EditText>(R.id.apartmentVilla).text.toString()),

                    )
                }


            }

        }

        // Each tile listener writes its code and sets the icons and text colours of all three
        // tiles. Only the chosen tile shows green, and the other two stay gray.
        requireView().findViewById<ConstraintLayout>(R.id.home).setOnClickListener {
            defaultAddressType = "HO"
            requireView().findViewById<ImageView>(R.id.houseIcon).setImageResource(R.drawable.house_icon)
            requireView().findViewById<TextView>(R.id.houseText).setTextColor(resources.getColor(R.color.green))
            requireView().findViewById<ImageView>(R.id.officeIcon).setImageResource(R.drawable.briefcase_unselected)
            requireView().findViewById<TextView>(R.id.officeText).setTextColor(resources.getColor(R.color.gray_text))
            requireView().findViewById<ImageView>(R.id.otherIcon).setImageResource(R.drawable.place_holder_unselected)
            requireView().findViewById<TextView>(R.id.otherText).setTextColor(resources.getColor(R.color.gray_text))

        }
        requireView().findViewById<ConstraintLayout>(R.id.office).setOnClickListener {
            defaultAddressType = "OF"
            requireView().findViewById<ImageView>(R.id.houseIcon).setImageResource(R.drawable.house_unselected)
            requireView().findViewById<TextView>(R.id.houseText).setTextColor(resources.getColor(R.color.gray_text))
            requireView().findViewById<ImageView>(R.id.officeIcon).setImageResource(R.drawable.briefcase_icon)
            requireView().findViewById<TextView>(R.id.officeText).setTextColor(resources.getColor(R.color.green))
            requireView().findViewById<ImageView>(R.id.otherIcon).setImageResource(R.drawable.place_holder_unselected)
            requireView().findViewById<TextView>(R.id.otherText).setTextColor(resources.getColor(R.color.gray_text))
        }
        requireView().findViewById<ConstraintLayout>(R.id.other).setOnClickListener {
            defaultAddressType = "OT"
            requireView().findViewById<ImageView>(R.id.houseIcon).setImageResource(R.drawable.house_unselected)
            requireView().findViewById<TextView>(R.id.houseText).setTextColor(resources.getColor(R.color.gray_text))
            requireView().findViewById<ImageView>(R.id.officeIcon).setImageResource(R.drawable.briefcase_unselected)
            requireView().findViewById<TextView>(R.id.officeText).setTextColor(resources.getColor(R.color.gray_text))
            requireView().findViewById<ImageView>(R.id.otherIcon).setImageResource(R.drawable.placeholder_icon)
            requireView().findViewById<TextView>(R.id.otherText).setTextColor(resources.getColor(R.color.green))
        }
    }

    /**
     * Checks the fields in order: building, then location, then area. The first failure shows a
     * toast and returns false, so only one message appears per tap.
     */
    private fun valid(): Boolean {
         if(requireView().findViewById<EditText>(R.id.apartmentVilla).text.toString().length==0){
            Toast.makeText(requireContext(),"Enter building details",Toast.LENGTH_SHORT).show()
            return false
        }
        if(requireView().findViewById<EditText>(R.id.location).text.toString().length==0){
            Toast.makeText(requireContext(),"Enter building details",Toast.LENGTH_SHORT).show()

            return false
        }
        // The spinner must hold an item here. With an empty spinner selectedItem is null, and the
        // cast to AreaItem throws.
        val spin =requireView().findViewById<Spinner>(R.id.areaSpinner).selectedItem as AreaItem
        // The elvis operator binds tighter than ==, so the test is (areaId ?: 0) == 0. An area
        // whose id is null or 0 is rejected.
        if(spin.areaId?:0==0){
            Toast.makeText(requireContext(),"Selected",Toast.LENGTH_SHORT).show()

            return false
        }
        return true
    }

}
