package com.lorveren.elitemaids.views.address

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dorverel.common.FromPages
import com.lorveren.elitemaids.R

class AddressActivity : AppCompatActivity() {

    companion object {
        /**
         * Set HEADER and PRICED before starting this activity. onCreate reads both, and an unset
         * lateinit throws UninitializedPropertyAccessException. An activity restored after its
         * process was restarted takes them from its saved state.
         */
        lateinit var HEADER: String
        lateinit var PRICED: String
        lateinit var FROM: FromPages
    }
    lateinit var viewModel: AddressActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.run { HEADER = getString("HEADER")!!; PRICED = getString("PRICED")!! }
        setContentView(R.layout.activity_address)

        viewModel = ViewModelProvider(this).get(AddressActivityViewModel::class.java)
        val title = findViewById<TextView>(R.id.addressHeader)
        title.text = HEADER
        Log.e("PRICE", PRICED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("HEADER", HEADER)
        outState.putString("PRICED", PRICED)
    }
    /**
     * Returns the result code to the caller with an empty Intent, then closes.
     */
    fun setResultExit(result: Int) {
        setResult(result, Intent())
        finish()
    }
}
