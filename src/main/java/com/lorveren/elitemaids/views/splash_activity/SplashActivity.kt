/*
 * Shows the splash layout, then opens HomePageActivity in a new task once SplashViewModel's
 * loading value turns false, about one second after the view model is created. Any extras on the
 * launching intent count as a notification launch and are forwarded as a "body" extra.
 */
package com.lorveren.elitemaids.views.splash_activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.home.home_activity.HomePageActivity

class SplashActivity : AppCompatActivity() {

    lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            Log.e("Tag", "FromNotification")
        } else {
            Log.e("Tag", "NotFromNotification")
            // finish() only marks the activity to close, so onCreate still runs to the end after
            // it.
            if (!isTaskRoot) {
                finish()
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        observe()
    }

    private fun observe() {
        viewModel.loading.observe(this, Observer {
            if (!it) {
                val intent = Intent(this, HomePageActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the splash and every other activity in
                // the task, so back never returns here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                if (this@SplashActivity.intent.extras != null) {
                    intent.putExtra("body", "FromNoty")
                    Log.e("data", "generateNotification${this@SplashActivity.intent.extras?.getString("body")}")
                    Log.e("data", "generateNotification${this@SplashActivity.intent.extras}")
                    // body starts as FromNoty and is replaced only when the incoming extras hold a
                    // non-null body string.
                    if (this@SplashActivity.intent.extras!!.getString("body") != null) {
                        intent.putExtra("body", this@SplashActivity.intent.extras!!.getString("body"))
                    }
                }
                startActivity(intent)
            }
        })
    }
}
