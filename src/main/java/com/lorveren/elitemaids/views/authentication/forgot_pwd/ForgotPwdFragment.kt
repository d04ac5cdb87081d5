/*
 * Lets a user request a password reset by email or phone number. A tap validates the input, shows
 * a loader and asks the view model to call the API. An observer on the view model's response
 * drives what comes next. On success it fills VerifyOtpFragment's shared fields and navigates
 * there, then resets the response to idle. Failures hide the loader and show a toast. The observer
 * has to be registered before a request is made, which is why observe runs before click.
 */
package com.lorveren.elitemaids.views.authentication.forgot_pwd

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.dorverel.commons.Loader
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.verify_otp.VerifyOtpFragment
import com.lorveren.model.api.input.forgot_password.InputForgotPassword

class ForgotPwdFragment : Fragment() {

    private lateinit var viewModel: ForgotPwdViewModel

    private val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.forgot_pwd_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ForgotPwdViewModel::class.java)

        observe()
        click()
    }

    private fun observe() {
        viewModel.forgotResponse.observe(viewLifecycleOwner, Observer {
            // "success" navigates, "idle" is the view model's reset value and is ignored, and any
            // other status is an error.
            if (it.status == "success") {
                Loader.hideLoader()
                requireView().findViewById<EditText>(R.id.username).text.clear()
                // The !! throws if a success response carries null data.
                VerifyOtpFragment.userData = it.data!!
                VerifyOtpFragment.from = "forgot"
                findNavController().navigate(R.id.action_forgotPwdFragment_to_verifyOtpFragment2)
                // LiveData keeps and redelivers its last value to a new observer, so resetting to
                // idle stops a return to this screen from navigating again on the old success.
                viewModel.clearForgotResp()
            } else {
                Log.d("TAG", "observe: message " + it.message)
                if (it.status != "idle"){
                    Loader.hideLoader()
                    // A null or empty message falls back to a generic text.
                    if (it.message.isNullOrEmpty()){
                        Toast.makeText(requireContext(),"Something went wrong",Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(requireContext(),it.message,Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })
    }

    private fun click() {

        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Trimmed first, so spaces around an email do not fail the pattern.
                val email = requireView().findViewById<EditText>(R.id.username).text.trim().toString()
                if (email.matches(emailPattern.toRegex())) {
                    Loader.showLoader(requireContext())
                    viewModel.forgotPasswordApi(
                        InputForgotPassword(
                            email
                        )
                    )
                } else {

                    // Any non-email input of exactly 10 characters is sent as a phone number.
                    // Length is the only check, and it is counted on the untrimmed text, which is
                    // also what gets sent.
                    if (requireView().findViewById<EditText>(R.id.username).text.toString().length == 10) {
                        Loader.showLoader(requireContext())
                        viewModel.forgotPasswordApi(
                            InputForgotPassword(
                                requireView().findViewById<EditText>(R.id.username).text.toString()
                            )
                        )
                    } else {
                        Loader.hideLoader()
                        Toast.makeText(
                            requireContext(),
                            "Please enter valid Email (or) Phone number",
                            Toast.LENGTH_SHORT
                        ).show()
                    }


                }
            }
        })

        requireView().findViewById<ImageView>(R.id.backSign).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Follows the activity's normal back handling, so navigation pops this fragment.
                activity?.onBackPressed()
            }
        })
    }

}
