/*
 * Shows the booking web page for one cleaning service in a WebView and signs the user in after the
 * page reports a successful payment. The companion's cleaningService must be assigned before this
 * activity is constructed, because the init block reads it to pick a service model, and onCreate
 * reads it again for the page address and the header. After each page load, the WebViewClient
 * sends the page HTML back through the JavaScript bridge. When no user is stored, it also takes
 * the id and token from a payment-success address and hands them to the view model. observe then
 * stores the returned user details and sets result 1, while the bridge also hides or shows the
 * native header bar when the page calls it.
 */
package com.lorveren.elitemaids.views.booking

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorverel.common.CleaningServices
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import com.lorveren.elitemaids.views.authentication.AuthActivity
import com.lorveren.model.CleaningService
import com.lorveren.model.local_modal.CarpetCleaningService
import com.lorveren.model.local_modal.DeepCleaningService
import com.lorveren.model.local_modal.DisinfectionService
import com.lorveren.model.local_modal.HouseCleaningService
import com.lorveren.model.local_modal.MattressCleaningService
import com.lorveren.model.local_modal.ServiceSuperClass
import com.lorveren.model.local_modal.SofaCleaningService
import kotlinx.android.synthetic.main.activity_booking_process.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BookingProcessActivity : AppCompatActivity() {

    /******************  Initialisation   ********************/

    companion object {
        /**
         * Shared by every instance; reading it in init before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var cleaningService: CleaningService
    }

    private lateinit var parent: AuthActivity

    //View model
    lateinit var viewModel: BookingProcessViewModel

    /**
     * Base address of the first booking page, without user parameters; stays empty until
     * setFirstBookingPage matches an identity, and isBookingPortalUrl compares loaded pages
     * against it.
     */
    private var url: String = ""

    /**
     * Left unassigned for identities with no branch below, such as Floor_Scrubbing, so reading it
     * then throws.
     */
    lateinit var serviceSuperClass:ServiceSuperClass

    /**
     * Runs at construction, before onCreate, mapping the service identity to a model built with a
     * fixed number from 1 to 6.
     */
    init {
        when (cleaningService.identity) {
            CleaningServices.House_Cleaning_Service -> {
                serviceSuperClass=HouseCleaningService(1)
            }

            CleaningServices.Disinfection_Service -> {
                serviceSuperClass=DisinfectionService(2)
            }

            CleaningServices.Deep_Cleaning_Service -> {
                serviceSuperClass=DeepCleaningService(3)
            }

            CleaningServices.Carpet_Cleaning_Service -> {
                serviceSuperClass=CarpetCleaningService(4)
            }

            CleaningServices.Mattress_Cleaning_Service -> {
                serviceSuperClass=MattressCleaningService(5)
            }

            CleaningServices.Sofa_Cleaning_Service -> {
                serviceSuperClass=SofaCleaningService(6)
            }

            else -> {
            }
        }
    }

    /****************** Create Function ********************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_process)

        viewModel = ViewModelProvider(this).get(BookingProcessViewModel::class.java)

        setFirstBookingPage()
        setHeader()

        //WebView Settings
        navHostBookingWebview.settings.setAppCacheEnabled(false);
        navHostBookingWebview.clearCache(true);
        navHostBookingWebview.settings.javaScriptEnabled = true
        navHostBookingWebview.settings.domStorageEnabled = true
        navHostBookingWebview.isHardwareAccelerated
        // Page scripts reach MyJavaScriptInterface as window.AndroidFunction; the onPageFinished
        // script below depends on this name.
        navHostBookingWebview.addJavascriptInterface(
            MyJavaScriptInterface(),
            "AndroidFunction"
        )

        navHostBookingWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hand the page HTML to processHTML so a session timeout can be detected
                navHostBookingWebview.loadUrl("javascript:window.AndroidFunction.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")

                val loadedUrl = navHostBookingWebview.url
                Log.e("here url", loadedUrl?.substringBefore("token=") ?: "vv")

                // Only a guest session looks for payment details; once a user is stored, the URL
                // check is skipped.
                if (App().sharedPrefs.user_details == null) {

                    val url = navHostBookingWebview.url ?: ""

                    Log.e("Test", "url = " + url.substringBefore("token="))

                    // After a payment on the booking portal, sign the user in with the id and token carried in the URL
                    if (isBookingPortalUrl(url) && url.contains("payment-success")) {
                        // For a URL ending "payment-success?user_id=42&token=abc", id is "42" and
                        // token is "abc"; if "user_id=" is absent, both substring calls fall back
                        // to "".
                        val id = url.substringAfter("user_id=", "").substringBefore("&token=")
                        val token = url.substringAfter("token=", "")

                        // The reply arrives later through responseGetDetails and is handled in
                        // observe.
                        viewModel.getDetails(id, token)

                        Log.e("Test", "id = $id")
                    }
                }
            }
        }

        /****************** Function Declarations ********************/

        click()
        observe()
    }

    private fun observe() {
        viewModel.responseGetDetails.observe(this, Observer {
            // A success with data stores the user and sets result code 1 for the calling screen;
            // any handled status other than idle is then cleared.
            if (it.status.equals("success")) {
                if (it.data != null) {
                    App().sharedPrefs.user_details = it.data
                    setResult(1)
                }

                viewModel.clearGetDetailsResponse()

            } else if (!it.status.equals("idle")) {
                viewModel.clearGetDetailsResponse()
            }
        })
    }

    private fun click() {
        backButton11.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Scheme and host match case-insensitively and the port must be equal, so the same host on
     * another port fails; while url is empty, the portal host is null and the result is false.
     */
    private fun isBookingPortalUrl(pageUrl: String): Boolean {
        val page = Uri.parse(pageUrl)
        val portal = Uri.parse(url)
        return portal.host != null &&
                page.scheme.equals(portal.scheme, true) &&
                page.host.equals(portal.host, true) &&
                page.port == portal.port
    }

    private fun setHeader() {
        serviceHeader.text = cleaningService.name
    }

    /******************  WebView Settings   ********************/

    internal fun setFirstBookingPage() {

        Log.e("Test", "user_id = " + App().sharedPrefs.user_details?.id.toString())

        // With user id 7 and token t this is "&user_id=7&token=t", appended after the
        // "?mobile=active" query; for a guest it is empty.
        val id = if (App().sharedPrefs.user_details != null) {
            "&user_id=" + App().sharedPrefs.user_details?.id.toString() + "&token=" + App().sharedPrefs.user_details?.token
        } else ""

        // Floor_Scrubbing has a page here but no model in init; any other unmatched identity
        // leaves url as it was, which is empty on the first call.
        when (cleaningService.identity) {
            CleaningServices.House_Cleaning_Service -> {

                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/house-cleaning-dubai?mobile=active"
            }

            CleaningServices.Mattress_Cleaning_Service -> {
                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/mattress-cleaning-dubai?mobile=active"

            }
            CleaningServices.Sofa_Cleaning_Service -> {

                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/sofa-cleaning-dubai?mobile=active"

            }
            CleaningServices.Carpet_Cleaning_Service -> {

                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/carpet-cleaning-dubai?mobile=active"

            }

            CleaningServices.Deep_Cleaning_Service -> {
                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/deep-cleaning-dubai?mobile=active"
            }

            CleaningServices.Disinfection_Service -> {
                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/disinfection-service-dubai?mobile=active"
            }
            CleaningServices.Floor_Scrubbing -> {
                url =
                    "https://booking.cleaning-portal.example:3443/mobapps/portal/public/floor-scrubbing-dubai?mobile=active"
            }
            else -> {
            }
        }

        // Called again from processHTML after a timeout, at which point no user is stored, so the
        // page reloads without id or token.
        navHostBookingWebview.loadUrl(url + id)
    }

    /******************  Javascript Interface function   ********************/

    inner class MyJavaScriptInterface {

        @JavascriptInterface
        fun processHTML(html: String?) {
            // A timed-out session drops the stored user and reloads the first page, which then
            // carries no user_id or token. Once no user is stored, the marker reloads nothing.
            if (html != null && html.contains("SessionTimeOut", true) && App().sharedPrefs.user_details != null) {
                App().sharedPrefs.user_details = null

                // Bridge methods are called on a WebView background thread, so the WebView reload
                // is posted to the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    setFirstBookingPage()
                }
            }
        }

        /**
         * Hides the native header bar while the page moves past its first step; secondBackClick
         * shows it again, and both switch to the main thread before touching views.
         */
        @JavascriptInterface
        fun firstNextClick(toast: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                constraintLayout3.visibility = View.GONE
            }
        }

        @JavascriptInterface
        fun secondBackClick(toast: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                constraintLayout3.visibility = View.VISIBLE
            }
        }


    }
}
