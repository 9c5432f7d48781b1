/*
 * The web host: shows the fragment route that targetName names with targetArguments, or else loads
 * the URL (extraUrl or one in targetArguments) or the HTML (extraHtml) that its args give.
 */
package com.torlanix.web

import com.torlanix.ContentFragmentHolderActivity

class WebViewContentActivity : ContentFragmentHolderActivity()
