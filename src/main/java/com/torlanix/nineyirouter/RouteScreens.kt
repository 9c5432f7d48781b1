/*
 * The plainest form of a route's destination screen: a web page when its args give a URL or HTML
 * content, else its name followed by its args, one "key: value" line each.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object RouteScreens {

    /** The first non-empty args value under a key ending in "url". */
    @JvmStatic
    fun webUrl(args: Bundle?): String? = args?.keySet()?.sorted()
        ?.filter { it.endsWith("url", ignoreCase = true) }
        ?.firstNotNullOfOrNull { args.getString(it)?.takeIf(String::isNotEmpty) }

    /** HTML content: extraHtml or a value under a key ending in "webviewContent". */
    @JvmStatic
    fun webContent(args: Bundle?): String? = args?.keySet()?.sorted()
        ?.filter { it == "extraHtml" || it.endsWith("webviewContent") }
        ?.firstNotNullOfOrNull { args.getString(it)?.takeIf(String::isNotEmpty) }

    @JvmStatic
    fun describe(name: String, args: Bundle?): String = buildString {
        append(name)
        @Suppress("DEPRECATION")
        args?.keySet()?.sorted()?.forEach { append("\n").append(it).append(": ").append(args.get(it)) }
    }

    @JvmStatic
    fun createView(context: Context, name: String, args: Bundle?): View {
        val url = webUrl(args)
        val content = webContent(args)
        if (url == null && content == null) return TextView(context).apply { text = describe(name, args) }
        return WebView(context).apply {
            settings.javaScriptEnabled = true
            if (url != null) loadUrl(url) else loadDataWithBaseURL(null, content!!, "text/html", "utf-8", null)
        }
    }
}

/** An activity route's screen in its plainest form (RouteScreens). */
open class RouteScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = javaClass.simpleName
        setContentView(RouteScreens.createView(this, javaClass.simpleName, intent.extras))
    }
}

/** A fragment route's screen in its plainest form (RouteScreens). */
open class RouteScreenFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RouteScreens.createView(inflater.context, javaClass.simpleName, arguments)
}
