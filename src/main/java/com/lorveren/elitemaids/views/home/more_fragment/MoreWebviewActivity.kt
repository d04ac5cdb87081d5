/*
 * Shows a web page under a header title, both read from companion fields the caller sets before
 * launching. initWebView turns on JavaScript and DOM storage and registers a bridge object named
 * "AndroidFunction". After each page load it injects script that passes the page's html to
 * processHTML. If that html mentions a session timeout, the stored user is cleared and the screen
 * closes. Page scripts can also hide or show a layout through the bridge.
 */
package com.lorveren.elitemaids.views.home.more_fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.lorveren.elitemaids.App
import com.lorveren.elitemaids.R
import kotlinx.android.synthetic.main.activity_more_webview.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MoreWebviewActivity : AppCompatActivity() {
    companion object{
        /**
         * Shared static state: the most recent values written by any caller are the ones onCreate
         * and initWebView read.
         */
        var url=""
        var Header=""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_webview)
        moreHeader.text= Header
        onClick()
        initWebView()
    }

    private fun initWebView() {
        // Turning off the app cache and clearing the cache makes each opening fetch the page
        // again.
        navHostMoreWebview.settings.setAppCacheEnabled(false)
        navHostMoreWebview.clearCache(true)
        navHostMoreWebview.settings.javaScriptEnabled = true
        navHostMoreWebview.settings.domStorageEnabled=true
        navHostMoreWebview.addJavascriptInterface(
            MyJavaScriptInterface(this),
            "AndroidFunction"
        )
        navHostMoreWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs on every page finish, including in-page navigations, so the session
                // check repeats for each page loaded.
                navHostMoreWebview.loadUrl("javascript:window.AndroidFunction.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
                // the query string carries the user token, so only the page address is logged
                Log.e("HELLO when url",navHostMoreWebview.url?.substringBefore('?').toString())


            }

        }
        // logged-in users get their id and token appended to the page address
        val userParams = if (App().sharedPrefs.user_details!=null){
            "&user_id=${App().sharedPrefs.user_details?.id.toString()}&token=${App().sharedPrefs.user_details?.token.toString()}"
        }else{
            ""
        }
        // For example, with Header "Edit Account" and a logged-in user, the loaded address is url
        // followed by the user_id and token pairs; when logged out it is url unchanged.
        if (Header=="About") {
            navHostMoreWebview.loadUrl(url)
        } else {
            navHostMoreWebview.loadUrl(url+userParams)

        }

    }

    private fun onClick() {
        backButton.setOnClickListener {
            onBackPressed()

        }
    }
    /**
     * Declared inner so its methods can reach the activity's views and onBackPressed; bridge calls
     * arrive off the main thread, which is why UI work is launched on Dispatchers.Main.
     */
    inner class MyJavaScriptInterface(val context: Context) {
        @JavascriptInterface
        fun processHTML(html: String?) {
            // Null html does nothing; only text containing "SessionTimeOut", in any case, logs the
            // user out and closes the screen.
            if (html!= null){
                if (!html.contains("SessionTimeOut",true)){
                    }else{
                    App().sharedPrefs.user_details=null
                    GlobalScope.launch(Dispatchers.Main){
                        onBackPressed()
                    }
                }
            }
        }

        @JavascriptInterface
        fun firstNextClick(toast: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                constraintLayout3.visibility=View.GONE
            }
        }

        @JavascriptInterface
        fun secondBackClick(toast: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                constraintLayout3.visibility=View.VISIBLE
            }
        }



    }

}
