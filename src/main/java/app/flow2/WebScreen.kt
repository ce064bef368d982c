package app.flow2

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.webview.WebViewFragment
import com.github.terrakok.cicerone.androidx.Creator

/**
 * The in-app web page [url] under the toolbar title [title].
 */
open class WebScreen(val title: String?, val url: String) : Creator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = WebViewFragment().apply {
        arguments = bundleOf(WebViewFragment.arg_title to title, WebViewFragment.arg_url to url)
    }
}

/**
 * The same web page screen, by the name the profile and search screens use.
 */
class WebPage(title: String?, url: String) : WebScreen(title, url)
