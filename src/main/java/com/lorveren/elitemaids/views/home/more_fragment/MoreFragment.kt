/*
 * Shows a menu whose rows switch between a logged-out set (login only) and a logged-in set (name,
 * phone, logout, edit account), depending on whether stored user details exist. onViewCreated
 * attaches the click listeners and then calls onResume to apply that state. onResume runs again
 * after the logout confirmation and after the login activity returns, so the rows always match
 * what is currently stored. Web pages open by writing MoreWebviewActivity's companion url and
 * Header first and then starting it, so both must be set before startActivity.
 */
package com.lorveren.elitemaids.views.home.more_fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dorverel.common.FromPages
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.AuthActivity
import kotlinx.android.synthetic.main.more_fragment.view.*

class MoreFragment : Fragment() {

    // Obtained in onViewCreated through ViewModelProvider(this), so it is scoped to this fragment;
    // being lateinit, reading it before then throws.
    private lateinit var viewModel: MoreViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Listeners are not attached here; the view!! calls in click and onResume need getView(),
        // which only returns this view once onCreateView has finished.
        return inflater.inflate(R.layout.more_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Null user details mean logged out; any non-null value shows the account rows and hides
        // the login row.
        if (App().sharedPrefs.user_details!=null){
            view!!.loginLay.visibility=View.GONE
            view!!.nameLay.visibility=View.VISIBLE
            view!!.phoneLay.visibility=View.VISIBLE
            view!!.phoneLayx.visibility=View.VISIBLE
            view!!.logoutLay.visibility=View.VISIBLE
            view!!.editAccountLay.visibility=View.VISIBLE
            // The safe calls put null text into the fields if the details are cleared between the
            // check and these reads.
            view!!.nameLay.text=App().sharedPrefs.user_details?.name
            view!!.phoneLay.text=App().sharedPrefs.user_details?.phone

        }else{
            view!!.loginLay.visibility=View.VISIBLE
            view!!.nameLay.visibility=View.GONE
            view!!.phoneLay.visibility=View.GONE
            view!!.phoneLayx.visibility=View.GONE
            view!!.logoutLay.visibility=View.GONE
            view!!.editAccountLay.visibility=View.GONE


        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(MoreViewModel::class.java)
        // click runs before the state is applied, so every row already has its listener when it
        // first becomes visible.
        click()
        onResume()
    }

    private fun click(){
        view!!.loginLay.setOnClickListener {
            // AuthActivity is given its context through these companion fields rather than intent
            // extras, so they must be written before it starts.
            AuthActivity.FROM=FromPages.More
            AuthActivity.HEADER= ""
            val intent =Intent(requireContext(), AuthActivity::class.java)
            // Request code 10 is the one onActivityResult checks to refresh the rows.
            startActivityForResult(intent,10)
        }
        view!!.logoutLay.setOnClickListener {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(requireContext())
            builder.setIcon(R.drawable.logo_icon)
            builder.setTitle("Logout")
            builder.setMessage("Are you sure you want to logout?")
            builder.setPositiveButton("Yes") { _, _ ->
                App().sharedPrefs.user_details=null
                onResume()
            }
            // A null listener means "No" only dismisses the dialog and leaves the user logged in.
            builder.setNegativeButton("No",null)
            builder.show()
        }
        view!!.aboutLay.setOnClickListener {
            MoreWebviewActivity.url= "https://booking.cleaning.example:3443/mobile-apps/cleaning/public/about-us?mobile=active"
            // The exact Header "About" makes MoreWebviewActivity load the page without the user id
            // and token parameters.
            MoreWebviewActivity.Header= "About"
            val intent =Intent(requireContext(),MoreWebviewActivity::class.java)
            startActivity(intent)
        }
        view!!.serviceLay.setOnClickListener {
            // These rows move inside the navigation graph through action ids rather than starting
            // new activities.
            findNavController().navigate(R.id.action_moreFragment_to_serviceListFragment)
        }
        view!!.locationLay.setOnClickListener {
            findNavController().navigate(R.id.action_moreFragment_to_serviceLocationsFragment)
        }
        view!!.faqLay.setOnClickListener {
            findNavController().navigate(R.id.action_moreFragment_to_faqFragment)
        }
        view!!.editAccountLay.setOnClickListener {
            MoreWebviewActivity.url= "https://booking.cleaning.example:3443/mobile-apps/cleaning/public/my-accounts?mobile=active"
            // Any Header other than "About" makes MoreWebviewActivity append the user parameters
            // when someone is logged in.
            MoreWebviewActivity.Header= "Edit Account"
            val intent =Intent(requireContext(),MoreWebviewActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so the rows refresh after every return from the login
        // activity, successful or not.
        if (requestCode==10){
            onResume()
        }
    }

}
