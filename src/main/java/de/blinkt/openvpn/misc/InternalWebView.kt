/*
 * Activity that loads the intent's data URI into a WebView and mirrors the current URL in a text
 * view. It also exposes itself to page scripts as a JavaScript interface. Pages call postMessage
 * with a JSON string, and its command field chooses between returning at once and posting a
 * UiMessageRunnable onto the UI thread.
 */
package de.blinkt.openvpn.misc

import strings.cash.cash.StringDecoder

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.browserantiblokir.browserhub.browservpnproxy.R

import org.json.JSONException
import org.json.JSONObject

import web.cash.cash.UserAgentProvider
import web.cash.cash.message.UiMessageRunnable

class InternalWebView : AppCompatActivity() {
	private lateinit var webView: WebView
	private lateinit var urlText: TextView

	fun getWebView(): WebView {
		return webView
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.bs)
		webView = findViewById<View>(R.id.js) as WebView
		urlText = findViewById<View>(R.id.tz) as TextView
		// The interface is registered before loadUrl, so the first page already sees it. On
		// current Android versions scripts can reach only the methods annotated with
		// @JavascriptInterface, which here is postMessage.
		getWebView().addJavascriptInterface(this, StringDecoder.decode(
			-95025994687393080L
		))
		// String concatenation turns a null intent.data into the text "null" instead of throwing.
		getWebView().loadUrl("" + intent.data)
		getWebView().settings.javaScriptEnabled = true
		getWebView().settings.userAgentString = UserAgentProvider.getUserAgent(this)
		getWebView().webViewClient = object : WebViewClient() {
			@RequiresApi(21)
			override fun shouldOverrideUrlLoading(webview: WebView, request: WebResourceRequest?): Boolean {
				// A null request yields null text, which leaves the label empty. Returning the
				// superclass result leaves the navigation itself to the WebView.
				urlText.text = request?.url?.toString()
				return super.shouldOverrideUrlLoading(webview, request)
			}
		}
		urlText.text = "" + intent.data
		setTitle(R.string.ip)
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
	}

	override fun onResume() {
		super.onResume()
	}

	/**
	 * Scripts invoke this on a WebView background thread rather than the main thread, so UI work
	 * has to go through runOnUiThread.
	 */
	@JavascriptInterface
	@Throws(JSONException::class)
	fun postMessage(messageData: String, origin: String): Boolean {
		// Malformed JSON, or a missing command key in the getString call below, throws
		// JSONException out of this method.
		val message = JSONObject(messageData)
		val command = message.getString(
			StringDecoder.decode(
			-95025638205107512L
		))
		val text =
			StringDecoder.decode(
				-95025659679943992L
			)
		StringDecoder.decode(
			-95025762759159096L
		)
		if (command == StringDecoder.decode(
				-95025792823930168L
			)
		) {
			return true
		}
		// Either of two command values schedules the UI runnable; any other value falls through,
		// and the method still returns true.
		if (command == StringDecoder.decode(
				-95025861543406904L
			) || command == StringDecoder.decode(
				-95025930262883640L
			)
		) {
			runOnUiThread(UiMessageRunnable(
				this
			))
		}
		return true
	}

	companion object {
		const val DEFAULT_FLAGS = 0
	}
}
