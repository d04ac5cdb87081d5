package com.lorveren.elitemaids.views.home.support_fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import kotlinx.android.synthetic.main.support_fragment.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SupportFragment : Fragment() {

    private lateinit var viewModel: SupportViewModel
     val url = "https://booking.service.example:3443/mobile-apps/cleaning/public/offers?mobile=active"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.support_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SupportViewModel::class.java)
        clicks()
        initWebView()
    }

    internal fun initWebView() {

        // The cache is off and cleared so every load, including the reload after a session
        // timeout, fetches the page fresh.
        view!!.offersWebView.settings.setAppCacheEnabled(false)
        view!!.offersWebView.clearCache(true)

        // JavaScript is needed for the injected script that reports the page HTML back.
        view!!.offersWebView.settings.javaScriptEnabled = true

        view!!.offersWebView.settings.domStorageEnabled = true
        // The name "HTMLOUT" must match window.HTMLOUT in the script injected from onPageFinished.
        view!!.offersWebView
            .addJavascriptInterface(MyJavaScriptInterface(), "HTMLOUT")
        view!!.offersWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Injects JavaScript that hands the loaded page's HTML to the HTMLOUT interface
                super.onPageFinished(view, url)
                try {
                    // This runs after every finished load, including reloads started from
                    // processHTML.
                    this@SupportFragment.view!!.offersWebView.loadUrl(
                        "javascript:window.HTMLOUT.processHTML('<head>'+" +
                                "document.getElementsByTagName('html')[0].innerHTML+'</head>');"
                    )
                    Log.e("HERE LOG", "${this@SupportFragment.view!!.offersWebView.url}")
                } catch (e: Exception) {
                }
            }
        }
        view!!.offersWebView.loadUrl(url)
    }

    private fun clicks() {
        view!!.imageView3.setOnClickListener {
        }
    }

    inner class MyJavaScriptInterface {

        @JavascriptInterface
        fun processHTML(html: String?) {
            if(html!=null)
            // This is a case-insensitive match anywhere in the page. It clears the stored user
            // details and then reloads the page; once no user is stored, it does nothing.
            if (html.contains("SessionTimeOut", true) && App().sharedPrefs.user_details != null) {
                App().sharedPrefs.user_details = null
                // JavaScript interface methods are called off the main thread, so the WebView is
                // touched only from Dispatchers.Main, and only while the screen still has its view.
                GlobalScope.launch(Dispatchers.Main) {
                    if (view != null) this@SupportFragment.initWebView()
                }
            }
        }
    }

}
