/*
 * Shows a password-reset screen with two password fields, a show/hide eye toggle for each, a
 * submit button and a back arrow. On submit, valid() requires both fields to match and the first
 * to be at least six characters long. It then passes the new password, plus the id and token from
 * the companion userData, to ResetPwdViewModel. onObserve watches the view model's resetResponse:
 * a "success" status navigates to the login screen, and any other status shows the response
 * message as a toast.
 */
package com.lorveren.elitemaids.views.authentication.reset_pwd

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorveren.elitemaids.R
import com.lorveren.model.api.input.reset_pwd.InputResetPwd
import com.lorveren.model.api.response.register.ResponseRegister
import com.lorveren.model.api.response.register.UserData

class ResetPwdFragment : Fragment() {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes along with it.
     */
    private lateinit var viewModel: ResetPwdViewModel
    /**
     * True while the first password field shows plain text; it starts false, so the first tap on
     * its eye icon reveals the text.
     */
    private var showPwd= false
    /**
     * The same flag for the confirm field, kept separate so the two fields toggle independently.
     */
    private var showPwdRe= false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.reset_pwd_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before onClick() and onObserve() run, because both read viewModel.
        viewModel = ViewModelProvider(this).get(ResetPwdViewModel::class.java)
        onClick()
        onObserve()
    }

    private fun onObserve() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so it stops when
        // the view is destroyed.
        viewModel.resetResponse.observe(viewLifecycleOwner,{ it: ResponseRegister ->
            if (it.status.equals("success")){
                findNavController().navigate(R.id.action_resetPwdFragment_to_loginFragment2)

            }else{
                Toast.makeText(requireContext(),it.message,Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun onClick() {
        // Nothing is sent unless valid() passes; reading userData before it has been assigned
        // throws UninitializedPropertyAccessException, because it is lateinit.
        requireView().findViewById<Button>(R.id.loginButton).setOnClickListener {
            if (valid()) {
                viewModel.resetPasswordApi(
                    InputResetPwd(
                        requireView().findViewById<EditText>(R.id.password).text.toString(),
                        userData.id.toString(),
                        userData.token
                    )
                )
            }
        }
        requireView().findViewById<ImageView>(R.id.passwordShow).setOnClickListener {
            // When the text is shown, masks it with PasswordTransformationMethod and restores the
            // eye icon; otherwise reveals it with HideReturnsTransformationMethod and switches to
            // the hide icon.
            if (showPwd) {
                showPwd=false
                requireView().findViewById<EditText>(R.id.password).transformationMethod =
            PasswordTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShow).setImageDrawable(
            resources.getDrawable(
                R.drawable.eye_icon
            )
            )
            }else {
                showPwd=true
                requireView().findViewById<EditText>(R.id.password).transformationMethod =
            HideReturnsTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShow).setImageDrawable(
                    resources.getDrawable(
                R.drawable.hide_password_icon
            )
            )
            }
        }
        requireView().findViewById<ImageView>(R.id.passwordShowRe).setOnClickListener {
            if (showPwdRe) {
                showPwdRe=false
                requireView().findViewById<EditText>(R.id.passwordRe).transformationMethod =
            PasswordTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShowRe).setImageDrawable(
            resources.getDrawable(
                R.drawable.eye_icon
            )
            )
            }else {
                showPwdRe=true
                requireView().findViewById<EditText>(R.id.passwordRe).transformationMethod =
            HideReturnsTransformationMethod()
                requireView().findViewById<ImageView>(R.id.passwordShowRe).setImageDrawable(
                    resources.getDrawable(
                R.drawable.hide_password_icon
            )
            )
            }
        }
        requireView().findViewById<ImageView>(R.id.backSign).setOnClickListener {
            // Uses the activity's back handling; the safe call means nothing happens if the
            // fragment is no longer attached.
            activity?.onBackPressed()
        }
    }

    /**
     * The match is checked before the length, so two different inputs always get the "same
     * password" message. For example, "abc12" in both fields passes the match but fails the length
     * check (5 < 6), while "abcdef" in both passes.
     */
    private fun valid(): Boolean {
        if (!requireView().findViewById<EditText>(R.id.password).text.toString().equals(requireView().findViewById<EditText>(R.id.passwordRe).text.toString())) {
            Toast.makeText(requireContext(),"please enter same password",Toast.LENGTH_SHORT).show()
            return false
        }else if (requireView().findViewById<EditText>(R.id.password).text.toString().length<6){
            Toast.makeText(requireContext(),"please enter valid password",Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    companion object {
        // Supplies the id and token sent with the reset request; must be set before this screen is used
        lateinit var userData: UserData
    }

}
