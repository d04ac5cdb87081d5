/*
 * Runs the login screen: it checks the typed email and password, sends them with the Firebase
 * instance token as device id to LoginViewModel, and reacts to the LiveData result the view model
 * publishes. On success it stores the returned user details and passes result 1 to the hosting
 * AuthActivity. An unverified mobile leads to the OTP screen, and other outcomes show a toast.
 * After each handled response the observer asks the view model to reset to an "idle" status, which
 * it then ignores. onActivityCreated must set viewModel and parent before clicks and onObserve
 * run, because both use them.
 */
package com.lorveren.elitemaids.views.authentication.login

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.dorverel.common.FromPages
import com.dorverel.commons.Loader
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.elitemaids.views.authentication.verify_otp.VerifyOtpFragment
import com.lorveren.model.api.input.login.InputLogin
import com.google.firebase.iid.FirebaseInstanceId

class LoginFragment : Fragment() {
    companion object {
        fun newInstance() = LoginFragment()
    }

    /**
     * Assigned in onActivityCreated, so it must not be touched before that callback.
     */
    private lateinit var viewModel: LoginViewModel
    /**
     * True while the password field shows plain text; it starts false, matching a masked field and
     * the eye icon.
     */
    private var showPwd = false
    private val emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"
    private lateinit var parent: AuthActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // This cast throws if the fragment is hosted by any activity other than AuthActivity.
        parent = activity as AuthActivity
        // INVISIBLE hides the layout but keeps its space, so the rest of the screen does not
        // shift.
        if (AuthActivity.FROM == FromPages.More) {
            requireView().findViewById<LinearLayout>(R.id.linearLayout)
                .visibility = View.INVISIBLE
        }
        clicks()
        onObserve()
    }

    private fun onObserve() {
        // Bound to viewLifecycleOwner, so a recreated view receives the last stored value again;
        // the "idle" reset keeps an old result from being handled twice.
        viewModel.loginResponse.observe(viewLifecycleOwner, Observer {
            Loader.hideLoader()
            if (it.status == "success") {
                if (it.data != null) {
                    // Details are stored only when data is present; a success with null data just
                    // resets the status.
                    App().sharedPrefs.user_details = it.data
                    parent.setResultExit(1)
                }
                viewModel.clearLoginResponse()
            } else {
                // Either a "failed" status or mobile_status "0" lands here, and the exact message
                // text decides between OTP and a toast.
                if (it.status == "failed" || it.mobile_status == "0") {
                    if (it.messages == "Verify Your mobile..") {
                        // The user data and source are passed through VerifyOtpFragment's
                        // companion fields before navigating. The !! throws if this response
                        // carries no data.
                        VerifyOtpFragment.userData = it.data!!
                        VerifyOtpFragment.from = "signin"
                        findNavController().navigate(R.id.action_loginFragment2_to_verifyOtpFragment2)
                    }else{
                        Toast.makeText(requireContext(),it.messages,Toast.LENGTH_SHORT).show();
                    }
                    viewModel.clearLoginResponse()
                } else if (it.status != "idle") {
                    Toast.makeText(requireContext(), it.messages, Toast.LENGTH_SHORT).show()
                    findNavController().navigate(R.id.action_loginFragment2_to_signupFragment2)
                    viewModel.clearLoginResponse()
                }
            }
        })
    }

    private fun clicks() {
        requireView().findViewById<ConstraintLayout>(R.id.register).setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment2_to_signupFragment2)
        }
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            if (valid()) {
                // The loader shown here is hidden only by the loginResponse observer, so every
                // path of loginApi must publish a value.
                Loader.showLoader(requireContext())
                viewModel.loginApi(
                    InputLogin(
                        password = requireView().findViewById<EditText>(R.id.password).text.toString(), deviceId = FirebaseInstanceId.getInstance().token,
                        emailId = requireView().findViewById<EditText>(R.id.username).text.trim().toString()
                    )
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.passwordShow).setOnClickListener {
            // Flips between masked and plain text and swaps the icon to show the action the next
            // tap will take.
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
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            requireView().findViewById<EditText>(R.id.password).setSelection(
                requireView().findViewById<EditText>(R.id.password).text.length
            )
        }
        requireView().findViewById<TextView>(R.id.forgotPassword).setOnClickListener {

            findNavController().navigate(R.id.action_loginFragment2_to_forgotPwdFragment)
        }
        requireView().findViewById<ImageView>(R.id.backSign).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Checks run in order and stop at the first failure, so an empty password shows only the
     * password toast even if the email is also bad.
     */
    private fun valid() : Boolean{
        return when {
            requireView().findViewById<EditText>(R.id.password).text.toString().isEmpty() -> {
                Toast.makeText(requireContext(), "Enter valid password", Toast.LENGTH_SHORT).show()
                false
            }
            // The username is trimmed before matching, and sent trimmed, so surrounding spaces
            // are accepted.
            !requireView().findViewById<EditText>(R.id.username).text.trim()
                .matches(emailPattern.toRegex()) -> {
                Toast.makeText(requireContext(), "Enter valid username", Toast.LENGTH_SHORT).show()
                false
            }
            else -> true
        }
    }
}
