/*
 * Collects a name, a phone number, an email and a password, checks them locally, and sends them as
 * a sign-up request through SignupViewModel. onViewCreated gets the view model, then clicks()
 * attaches the listeners and onObserve() starts watching registerResponse. The register button
 * shows a loader, and the observer hides it on every emission. Depending on status and
 * mobile_status, the observer puts the returned data into VerifyOtpFragment's static fields and
 * moves to OTP entry, or goes to login, or shows a toast. Handled responses are reset to an "idle"
 * placeholder so they are not acted on again.
 */
package com.lorveren.elitemaids.views.authentication.signup

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.dorverel.common.FromPages
import com.dorverel.commons.Loader
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.elitemaids.views.authentication.verify_otp.VerifyOtpFragment
import com.lorveren.model.api.input.register.InputRegister
import com.google.firebase.iid.FirebaseInstanceId

class SignupFragment : Fragment() {

    private lateinit var viewModel: SignupViewModel
    /**
     * Tracks whether the password is currently shown as plain text; it starts hidden, and the eye
     * icon toggles it.
     */
    private var showPwd = false

    private val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"


    companion object {
        fun newInstance() =
            SignupFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.signup_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SignupViewModel::class.java)
        // INVISIBLE hides the layout but keeps its space, so the rest of the screen does not
        // shift.
        if (AuthActivity.FROM == FromPages.More) {
            requireView().findViewById<LinearLayout>(R.id.linearLayout).visibility = View.INVISIBLE
        }
        clicks()
        onObserve()
    }

    private fun clicks() {
        requireView().findViewById<TextView>(R.id.login).setOnClickListener {
            findNavController().navigate(R.id.action_signupFragment2_to_loginFragment2)
        }

        requireView().findViewById<Button>(R.id.registerButton).setOnClickListener {
            if (valid()) {
                Loader.showLoader(requireContext())
                // The email is trimmed here, the same way it was validated, while the name, phone
                // number and password are sent as typed.
                viewModel.registerApi(
                    InputRegister(
                        password = requireView().findViewById<EditText>(R.id.password)
                            .text.toString(),
                        phoneNumber = requireView().findViewById<EditText>(R.id.phoneNumber)
                            .text.toString(),
                        deviceId = FirebaseInstanceId.getInstance().token,
                        fullName = requireView().findViewById<EditText>(R.id.fullName)
                            .text.toString(),
                        email = requireView().findViewById<EditText>(R.id.emailId)
                            .text.trim().toString(),
                    )
                )
            }
        }

        requireView().findViewById<ImageView>(R.id.passwordShow).setOnClickListener {
            if (showPwd) {
                showPwd = false
                requireView().findViewById<EditText>(R.id.password).transformationMethod =
                    PasswordTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShow)
                    .setImageDrawable(resources.getDrawable(R.drawable.eye_icon))
            } else {
                showPwd = true
                requireView().findViewById<EditText>(R.id.password).transformationMethod =
                    HideReturnsTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShow)
                    .setImageDrawable(resources.getDrawable(R.drawable.hide_password_icon))
            }
            // Moves the cursor to the end of the password after the display mode changes.
            requireView().findViewById<EditText>(R.id.password).setSelection(
                requireView().findViewById<EditText>(R.id.password).text.length
            )
        }

        requireView().findViewById<ImageView>(R.id.backSignup).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Fields are checked top to bottom and the first failure returns with one toast, so a 9-digit
     * phone number with a bad email shows only the phone message.
     */
    private fun valid(): Boolean {
        if (requireView().findViewById<EditText>(R.id.fullName).text.toString().isBlank()) {
            Toast.makeText(requireContext(), "Enter full name", Toast.LENGTH_SHORT).show()
            return false
        }
        // Only the length is checked: any 10 characters pass here.
        if (requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().length != 10) {
            Toast.makeText(requireContext(), "Enter valid phone number", Toast.LENGTH_SHORT).show()
            return false
        }
        if (
        !(requireView().findViewById<EditText>(R.id.emailId).text.trim()
                .matches(emailPattern.toRegex()))
        ) {
            Toast.makeText(requireContext(), "Enter valid email id", Toast.LENGTH_SHORT).show()
            return false
        }
        // Rejects anything shorter than 6 characters and any whitespace-only password, whatever
        // its length.
        if (
            requireView().findViewById<EditText>(R.id.password).text.toString().isBlank()
            || (requireView().findViewById<EditText>(R.id.password).text.toString()).length < 6
        ) {
            Toast.makeText(requireContext(), "Enter valid password", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun onObserve() {
        // LiveData gives its last value to each new observer, so without clearRegisterResponse a
        // recreated view would navigate again on an old response.
        viewModel.registerResponse.observe(viewLifecycleOwner, Observer {
            Loader.hideLoader()
            when {
                // A response with mobile_status "0" always takes this branch, whatever its status.
                // If data is null, it is cleared without any navigation or message.
                it.status == "success" || it.mobile_status == "0" -> {
                    if (it.data != null) {
                        VerifyOtpFragment.userData = it.data
                        VerifyOtpFragment.from = "signup"
                        findNavController().navigate(R.id.action_signupFragment2_to_verifyOtpFragment2)

                    }
                    viewModel.clearRegisterResponse()
                }
                // Since mobile_status "0" is already taken above, this branch is reached only when
                // status is "failed".
                it.status == "failed" || it.mobile_status == "0" -> {
                    if (it.data != null) {
                        VerifyOtpFragment.userData = it.data
                        VerifyOtpFragment.from = "signup"
                        findNavController().navigate(R.id.action_signupFragment2_to_verifyOtpFragment2)

                    } else {
                        Toast.makeText(requireContext(), it.messages, Toast.LENGTH_SHORT).show()
                    }
                    viewModel.clearRegisterResponse()
                }
                // Reached when status is neither "success" nor "failed"; goes to login rather than
                // OTP verification.
                it.mobile_status == "1" -> {
                    findNavController().navigate(R.id.action_signupFragment2_to_loginFragment2)
                    viewModel.clearRegisterResponse()
                }
                else -> {
                    // This branch does not clear the response. The "idle" placeholder lands here
                    // silently, while the exception response (status "Fail", which does not equal
                    // "failed") lands here and shows its message.
                    if (it.status != "idle")
                        Toast.makeText(requireContext(), it.messages, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

}
