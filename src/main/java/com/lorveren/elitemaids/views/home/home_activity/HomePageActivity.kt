/*
 * Hosts the app's main screen, a navigation host with a bottom bar, and checks on every resume
 * whether the installed build is older than a minimum published in Firebase Remote Config.
 * onCreate sends any launch that carries extras to the support screen, ties the bottom bar to the
 * nav controller and subscribes to a messaging topic. It also registers a local broadcast
 * receiver, which onDestroy removes. Each onResume runs firebaseRemoteConfig, then fetchConfig,
 * and may end in onUpdateNeeded, whose dialog opens the Play Store through openAppOnPlayStore and
 * openURI.
 */
package com.lorveren.elitemaids.views.home.home_activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.lorveren.elitemaids.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.Executor

class HomePageActivity : AppCompatActivity() {
    val REQUEST_UPDATE_CODE = 1
    lateinit var viewModel: HomePageViewModel
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Set to true when the launch extras contain a "data" key.
     */
    var isFromNotification: Boolean = false
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var installStateUpdatedListener: InstallStateUpdatedListener
    lateinit var playServiceExecutor: Executor
    /**
     * Holds the last update dialog shown, so onUpdateNeeded can tell whether one is still on
     * screen.
     */
    private var updateDialog: AlertDialog? = null
    @SuppressLint("LongLogTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_homepage)


        Log.e("Tag","Noty "+intent.extras?.getString("body"))
        Log.e("Tag","Noty "+intent.extras)

        // Any non-null extras bundle routes to the support screen, whatever its keys are. Only a
        // "data" key also sets isFromNotification.
        if (intent.extras != null) {
            Log.e("FireBase", "intentNonNull")
            findNavController(R.id.navHostMain).navigate(R.id.supportFragment)
            for (key in intent.extras!!.keySet()) {
                if (key == "data") {
                    isFromNotification = true
                }
            }
        }
        viewModel = ViewModelProvider(this).get(HomePageViewModel::class.java)

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Matches bottom-menu item ids to navigation destination ids, so tapping an item navigates
        // to the destination with the same id.
        bottomNavigationView.setupWithNavController(findNavController(R.id.navHostMain))

        viewModel.callServiceDetails()

        // [START subscribe_topics]
        FirebaseMessaging.getInstance().subscribeToTopic("offerEMDemo")
            .addOnSuccessListener {  }
        // [END subscribe_topics]

        appUpdateManager = AppUpdateManagerFactory.create(this)
        Log.e("PackageName", "com.google.firebase.ktx")

        // The bottom bar shows only on the four top-level destinations. Every other destination
        // sets it to GONE, so the content takes its space.
        findNavController(R.id.navHostMain).addOnDestinationChangedListener { controller, destination, arguments ->
            when(destination.id){
                R.id.homeFragment,R.id.jobFragment,R.id.moreFragment,R.id.supportFragment->{
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
                }
                else->{
                    findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE
                }
            }

        }

        // Only broadcasts sent through LocalBroadcastManager in this process, with this action,
        // reach mMessageReceiver. The matching unregister in onDestroy stops it from outliving the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
            IntentFilter("com.lorveren.elitemaids")
        )
    }

    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        // Reads "title" and "body" from the broadcast extras, logs both, and logs again on the UI
        // thread when at least one of them is present.
        override fun onReceive(context: Context?, intent: Intent?) {
            val title = intent!!.extras?.getString("title")
            val body = intent.extras?.getString("body")
            Log.d("receiver", "Got message: $title")
            Log.d("receiver", "Got message: $body")


            runOnUiThread {
                if (title != null||body!=null) {
                    Log.e("TAG", "onReceive: Received")
                }
            }

        }
    }

    /**
     * Runs on every resume. An interval of 0 makes each fetch go to the server instead of reusing
     * a cached result.
     */
    private fun firebaseRemoteConfig() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Until a fetch succeeds, version 0 applies, and no installed versionCode is below 0, so
        // no dialog appears.
        val defaultMap = mapOf<String,Any>(Pair("state_android","normal"), Pair("version_android",0))
        remoteConfig.setDefaultsAsync(defaultMap)
        fetchConfig()

    }

    private fun fetchConfig() {

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.e("result version",remoteConfig.getString("version_android"))
                    Log.e("result state",remoteConfig.getString("state_android"))

                    try {
                        if(remoteConfig.getString("version_android")!=""){
                            // For example, installed versionCode 12 and remote "15" gives 12 < 15,
                            // so the dialog shows, and state "critical" makes it mandatory. A
                            // non-numeric version throws NumberFormatException, which the catch
                            // below absorbs, so no dialog appears.
                            if(this.applicationContext.packageManager.getPackageInfo(this.applicationContext.packageName,0).versionCode<Integer.parseInt(remoteConfig.getString("version_android"))){
                                if (remoteConfig.getString("state_android") == "critical"){
                                    onUpdateNeeded(true)
                                }else{
                                    onUpdateNeeded(false)
                                }
                            }
                        }

                    }catch (e:Exception){

                    }


                }
            }

    }

    /**
     * The dialog can't be closed with back or an outside tap. A mandatory update gets no "later"
     * button, so the only way out is "update". After the user returns without updating, the next
     * resume fetches again and shows the dialog again.
     */
    private fun onUpdateNeeded(isMandatoryUpdate:Boolean) {

        var alertDialog = AlertDialog.Builder(this)
            .setTitle("New Update")
            .setCancelable(false)
            .setMessage(if(isMandatoryUpdate)"Please update Elite Maid application to continue.." else "A new version is found on Play store, please update for better usage.")
            .setPositiveButton("update") { dialog, which ->
                this.openAppOnPlayStore(this, this.applicationContext.packageName)
            }
        if(!isMandatoryUpdate)
            alertDialog.setNegativeButton("later") { dialog, which ->
                dialog?.dismiss()
            }.create()

        // A fetch on a later resume shows no second dialog over one that still shows.
        if (updateDialog?.isShowing != true) updateDialog = alertDialog.create().apply { show() }
    }

    fun openAppOnPlayStore(ctx: Context, package_name: String? = null) {
        val pname = package_name ?: ctx.packageName
        Log.e("test","package name = $pname")
        openURI(
            ctx,
            Uri.parse("market://details?id=$pname"),
            "Play Store not found in your device"
        )
    }

    /**
     * Opens uri with ACTION_VIEW, or shows error_msg as a toast when no app can handle it.
     */
    fun openURI(ctx: Context, uri: Uri?, error_msg: String? = null) {
        val marketIntent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK lets a non-activity ctx start the intent. NO_HISTORY keeps the opened screen
        // off the back stack once the user leaves it.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        // Checking for a matching activity first avoids the ActivityNotFoundException that
        // startActivity would throw on a device with no app for the URI.
        val canBeHandled =
            ctx.packageManager.queryIntentActivities(marketIntent, 0).size > 0
        if (canBeHandled) {
            ctx.startActivity(marketIntent)
        } else {
            if (error_msg != null) {
                Toast.makeText(this@HomePageActivity, error_msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Calling this here, rather than in onCreate, repeats the version check whenever the activity
     * returns to the foreground, for example after a trip to the Play Store.
     */
    override fun onResume() {
        super.onResume()
        firebaseRemoteConfig()
    }

    /**
     * Builds a non-cancelable dialog from a custom layout. Its button opens the support screen and
     * dismisses the dialog.
     */
    @SuppressLint("LongLogTag")
    private fun showAlert(title:String?,body:String?,context: Context) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView: View = inflater.inflate(R.layout.customdialogue_error, null)
        dialogBuilder.setView(dialogView)

        val alertDialog: AlertDialog = dialogBuilder.create()
        alertDialog.setCancelable(false)

        val heading: TextView = dialogView.findViewById(R.id.customeerror_heading)
        val message: TextView = dialogView.findViewById(R.id.customeerror_message)
        // Trims leading and trailing characters at or below a space, which covers whitespace and
        // control characters. A null title leaves the heading text null.
        heading?.text = title?.trim { it <= ' ' }


        val error_btn: TextView = dialogView.findViewById(R.id.customeerror_btn)
        error_btn?.setOnClickListener {
            findNavController(R.id.navHostMain).navigate(R.id.supportFragment)
            alertDialog.dismiss()
        }

        alertDialog.show()


    }

    /**
     * Unregisters before super.onDestroy, which balances the registration made in onCreate.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

}
