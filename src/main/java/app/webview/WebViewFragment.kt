/*
 * Shows one URL in a WebView with JavaScript and DOM storage enabled, under a titled toolbar with
 * a progress bar. The URL and title come from the arguments. The chrome client drives the progress
 * bar, and the view client limits navigation to the start URL. Back, from the toolbar or the
 * system, exits through the activity's router.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dialog.BaseFragment
import app.util.createViewBindingHolder
import com.melrovio.il.R
import ui.binding.FragmentWebviewBinding
import com.melrovio.il.global.RouterProvider

class WebViewFragment : BaseFragment(R.layout.fragment_webview) {
    private val bindingHolder = createViewBindingHolder(this, FragmentWebviewBinding::bind)
    private val binding: FragmentWebviewBinding by bindingHolder

    companion object {
        const val arg_url = "url"
        const val arg_title = "title"
    }

    // Only the start page may be (re)loaded; every other navigation is swallowed.
    private class UrlOverrideClient(private val startUrl: String) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == startUrl) {
                view?.loadUrl(startUrl)
                // Returning true stops the WebView's own loading; the start URL is then loaded
                // explicitly.
                return true
            }
            return true
        }
    }

    private class ProgressChromeClient(
        private val binding: FragmentWebviewBinding
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            binding.progressBar.progress = newProgress
            // Progress 100 means the page is done and the bar hides; any lower value keeps it
            // shown.
            if (newProgress != 100) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed only when the fragment is being removed, not when only its view
        // is torn down.
        if (isRemoving) binding.webView.destroy()
    }

    override fun onBackPressed(): Boolean {
        (activity as RouterProvider).provideComponent().exit()
        return true
    }

    /** The toolbar's back arrow: the same as the back button. */
    fun navigateBack() {
        onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no url argument an empty string is loaded, and the title falls back to the url.
        val url = arguments?.getString(arg_url) ?: ""
        val title = arguments?.getString(arg_title) ?: url
        binding.toolbar.apply {
            this.title = title
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        binding.webView.apply {
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webChromeClient = ProgressChromeClient(binding)
            webViewClient = UrlOverrideClient(url)
            loadUrl(url)
        }
    }
}
