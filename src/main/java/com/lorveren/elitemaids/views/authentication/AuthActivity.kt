/*
 * Hosts the authentication screens, configured through two companion values rather than intent
 * extras. It saves both values to instance state and restores them in onCreate before they are
 * used. A FromPages.More origin hides one layout section, and the header text is shown on every
 * start. Its public methods let callers move on to the address screen, finish with a result code
 * or dismiss the keyboard.
 */
package com.lorveren.elitemaids.views.authentication

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorverel.common.FromPages
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.address.AddressActivity

class AuthActivity : AppCompatActivity() {
    /**
     * Both must be assigned before this activity starts; reading an unset lateinit in onCreate
     * throws UninitializedPropertyAccessException. An activity restored after its process was
     * restarted takes them from its saved state.
     */
    companion object{
        lateinit var FROM:FromPages
        lateinit var HEADER:String
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring happens before the checks below. The !! throws if a key is missing, and
        // valueOf throws if the saved name matches no FromPages constant.
        savedInstanceState?.run { FROM = FromPages.valueOf(getString("FROM")!!); HEADER = getString("HEADER")!! }
        setContentView(R.layout.activity_auth)
        if (FROM==FromPages.More){
            findViewById<ConstraintLayout>(R.id.constraintLayout3).visibility =View.GONE
        }
        findViewById<TextView>(R.id.authHeader).text = HEADER
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as the constant's name so onCreate can rebuild it with valueOf.
        outState.putString("FROM", FROM.name)
        outState.putString("HEADER", HEADER)
    }
    fun goToAddressPage(){
        // Both values are handed over through AddressActivity's companion fields before it starts,
        // and finish drops this activity so back does not return here.
        AddressActivity.FROM =FROM
        AddressActivity.HEADER = HEADER
        startActivity(Intent(this,AddressActivity::class.java))
        finish()
    }

    fun setResultExit(code : Int){
        // The empty Intent carries no extras, so only the code reaches the caller.
        setResult(code,Intent())
        finish()
    }

    fun hideKeys(view: View) {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token of the given view selects the window whose keyboard is hidden, and flag
        // 0 asks for no special hide behaviour.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
