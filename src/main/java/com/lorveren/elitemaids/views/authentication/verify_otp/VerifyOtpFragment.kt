/*
 * Runs a four-box one-time code screen for the user held in the companion's userData, sends the
 * code for checking through VerifyOtpViewModel, and offers a resend once a 60-second countdown
 * ends. onViewCreated builds the timer, hides the resend control, shows the phone number, then
 * wires the click and text listeners and the response observer. The caller must set userData, and
 * from where it matters, before this view is created, because onViewCreated reads userData.phone
 * at once. A verify result comes back through verifyOtpResponse: on success it either goes on to
 * the password reset screen or stores the returned user data and ends the activity with a result.
 * The countdown is started in onResume and handed to restart in onPause and onDestroy.
 */
package com.lorveren.elitemaids.views.authentication.verify_otp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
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
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.CountDownTimerExt
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.elitemaids.views.authentication.reset_pwd.ResetPwdFragment
import com.lorveren.model.api.input.send_otp.InputSendOtp
import com.lorveren.model.api.input.verify_otp.InputVerifyOtp
import com.lorveren.model.api.response.register.UserData
import com.lorveren.model.api.response.verify_otp.ResponseVerifyOtp

class VerifyOtpFragment : Fragment() {
    /**
     * Set in onViewCreated by casting the host activity, so this fragment works only inside
     * AuthActivity; any other host throws ClassCastException.
     */
    private lateinit var parent: AuthActivity
    private lateinit var viewModel: VerifyOtpViewModel
    private lateinit var timer: CountDownTimerExt

    companion object {
        /**
         * Shared by every instance through the companion object; reading it before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var userData: UserData
        /**
         * Only the value "forgot" changes the success path; the empty default, or any other value,
         * leads to saving the user and exiting.
         */
        var from: String = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.verify_otp_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The resend control stays hidden until the countdown finishes.
        requireView().findViewById<ConstraintLayout>(R.id.resendOtp).visibility = View.GONE
        // Counts down 60000 ms in 1000 ms steps.
        timer = object : CountDownTimerExt(60000, 1000) {
            override fun onTimerTick(millisUntilFinished: Long) {
                // For example, 59000 ms left gives 59 total seconds, 0 minutes and 59 seconds,
                // shown as "0:59", while 5000 ms gives "0:05" through the zero-padding branch.
                val totalSeconds = millisUntilFinished / 1000
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60
                if (seconds < 10) {
                    requireView().findViewById<TextView>(R.id.tv_timer).text =
                        minutes.toString()+":0"+seconds
                } else {
                    requireView().findViewById<TextView>(R.id.tv_timer).text =
                        minutes.toString()+":"+seconds
                }
            }

            // When time runs out, the countdown text is hidden and the resend control takes its
            // place.
            override fun onTimerFinish() {

                requireView().findViewById<ConstraintLayout>(R.id.resendOtp).visibility = View.VISIBLE
                val alertText = requireView().findViewById<TextView>(R.id.tv_timer)
                alertText.visibility = View.GONE
            }
        }
        // The view model is scoped to this fragment, so it keeps its state only while this
        // fragment exists.
        viewModel = ViewModelProvider(this).get(VerifyOtpViewModel::class.java)
        parent = activity as AuthActivity

        // INVISIBLE, unlike GONE, hides the layout but keeps its space.
        if(AuthActivity.FROM == FromPages.More){
            requireView().findViewById<LinearLayout>(R.id.linearLayout).visibility = View.INVISIBLE
        }
        requireView().findViewById<TextView>(R.id.phoneNumber).text =
            userData.phone
        clicks()
        onObserve()

    }

    private fun onObserve() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.verifyOtpResponse.observe(viewLifecycleOwner, Observer<ResponseVerifyOtp> {
            if (it.status == "success") {
                // The static userData is passed on to ResetPwdFragment before navigating, and the
                // response is cleared afterwards.
                if (from == "forgot") {
                    ResetPwdFragment.userData = userData
                    findNavController().navigate(R.id.action_verifyOtpFragment2_to_resetPwdFragment)
                    viewModel.clearVerifyOtpApiResponse()
                } else {
                    // Stores the data that came back with the success response, then hands result
                    // code 1 to the activity.
                    App().sharedPrefs.user_details = it.data
                    Log.e("Prefs",App().sharedPrefs.user_details.toString())
                    parent.setResultExit(1)
                }
            } else if (it.status != "idle") {
                Toast.makeText(
                    requireContext(), it.messages, Toast.LENGTH_SHORT
                ).show()
                viewModel.clearVerifyOtpApiResponse()
            }

        })
    }

    private fun clicks() {
        requireView().findViewById<Button>(R.id.verifyOtpButton).setOnClickListener {
            if (valid()) {
                // The four digit boxes and userData.id are passed to InputVerifyOtp in the order
                // of its parameters as written here.
                viewModel.verifyOtpApi(
                    InputVerifyOtp(
                        requireView().findViewById<EditText>(
                            R.id.otpDigit1
                        ).text.toString(),
                        requireView().findViewById<EditText>(
                            R.id.otpDigit2
                        ).text.toString(),
                        userData.id,
                        requireView().findViewById<EditText>(
                            R.id.otpDigit3
                        ).text.toString(),
                        requireView().findViewById<EditText>(
                            R.id.otpDigit4
                        ).text.toString()
                    )
                )
            }
        }
        // Asks for a new code, shows the confirmation at once without waiting for any response,
        // switches back to the countdown and starts it again.
        requireView().findViewById<ConstraintLayout>(R.id.resendOtp).setOnClickListener {
            viewModel.sendOtpApi(InputSendOtp(userData.id))
            Toast.makeText(requireContext(), "OTP sent successfully", Toast.LENGTH_SHORT).show()
            requireView().findViewById<ConstraintLayout>(R.id.resendOtp).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_timer).visibility = View.VISIBLE
            timer.start()
        }
        requireView().findViewById<ImageView>(R.id.backOtp).setOnClickListener {
            activity?.onBackPressed()
        }
        // Each digit field moves focus forward when filled and back when cleared
        requireView().findViewById<EditText>(R.id.otpDigit1)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                // A filled first box moves focus to the second; once emptied it keeps focus, since
                // no box comes before it.
                override fun afterTextChanged(p0: Editable) {
                    if (requireView().findViewById<EditText>(
                            R.id.otpDigit1
                        ).text.toString().length == 1
                    )
                    {
                        requireView().findViewById<EditText>(R.id.otpDigit2).requestFocus()
                    } else if (requireView().findViewById<EditText>(
                            R.id.otpDigit1
                        ).text.toString().isEmpty()
                    ) {
                        requireView().findViewById<EditText>(R.id.otpDigit1).requestFocus()
                    }
                }
            })
        requireView().findViewById<EditText>(R.id.otpDigit2)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                // One character moves focus on to the third box; an empty box sends focus back to
                // the first.
                override fun afterTextChanged(p0: Editable) {
                    if (requireView().findViewById<EditText>(
                            R.id.otpDigit2
                        ).text.toString().length == 1
                    )
                    {
                        requireView().findViewById<EditText>(R.id.otpDigit3).requestFocus()
                    } else if (requireView().findViewById<EditText>(
                            R.id.otpDigit2
                        ).text.toString().isEmpty()
                    ) {
                        requireView().findViewById<EditText>(R.id.otpDigit1).requestFocus()
                    }
                }
            })
        requireView().findViewById<EditText>(R.id.otpDigit3)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                // One character moves focus on to the fourth box; an empty box sends focus back to
                // the second.
                override fun afterTextChanged(p0: Editable) {
                    if (requireView().findViewById<EditText>(
                            R.id.otpDigit3
                        ).text.toString().length == 1
                    )
                    {
                        requireView().findViewById<EditText>(R.id.otpDigit4).requestFocus()
                    } else if (requireView().findViewById<EditText>(
                            R.id.otpDigit3
                        ).text.toString().isEmpty()
                    ) {
                        requireView().findViewById<EditText>(R.id.otpDigit2).requestFocus()
                    }
                }
            })
        requireView().findViewById<EditText>(R.id.otpDigit4)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {}

                // The last box has nowhere to move forward to, so any change hides the keyboard,
                // and emptying it sends focus back to the third box.
                override fun afterTextChanged(p0: Editable) {
                    view?.let { parent.hideKeys(it) }
                     if (requireView().findViewById<EditText>(
                            R.id.otpDigit4
                        ).text.toString().isEmpty()
                    ) {
                        requireView().findViewById<EditText>(R.id.otpDigit3).requestFocus()
                    }
                }
            })
    }

    /**
     * Each box must hold exactly one character; if any box fails, the user sees a toast and the
     * method returns false, so no request is made.
     */
    private fun valid(): Boolean {
        if (requireView().findViewById<EditText>(R.id.otpDigit1).text.toString().length == 1) {
            if (requireView().findViewById<EditText>(R.id.otpDigit2).text.toString().length == 1) {
                if (requireView().findViewById<EditText>(R.id.otpDigit3).text.toString().length == 1) {
                    if (requireView().findViewById<EditText>(R.id.otpDigit4).text.toString().length == 1) {
                        return true
                    }
                }
            }
        }
        Toast.makeText(
            requireContext(), "Enter valid OTP", Toast.LENGTH_SHORT
        ).show()
        return false
    }

    override fun onResume() {
        super.onResume()
        // Starts the countdown each time the fragment resumes, including on first display.
        timer.start()
    }

    override fun onPause() {
        super.onPause()
        // Its callbacks need the view, which may go before onResume starts the count again.
        timer.restart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is handed to restart here as well, the same as in onPause.
        timer.restart()
    }
}
