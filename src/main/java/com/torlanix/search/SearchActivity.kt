/*
 * The search screen (route routingSearchActivity) in its plainest form: the search page, with the shop's drawer
 * beside it.
 */
package com.torlanix.search

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity

class SearchActivity : NyBaseDrawerActivity() {
    /**
     * Readable by others, set only here in onCreate.
     */
    lateinit var drawer: DrawerLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drawer = DrawerLayout(this).apply {
            addView(FrameLayout(this@SearchActivity).apply { id = R.id.search_content })
            // 600 pixels wide and full height; gravity START makes it the drawer on the start
            // edge.
            addView(TextView(this@SearchActivity).apply { setText(R.string.search_drawer) }, DrawerLayout.LayoutParams(600, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START))
        }
        setContentView(drawer)
        // After recreation the fragment manager restores the page into search_content, so adding
        // it again would only replace it.
        if (savedInstanceState == null) {
            // commitNow makes the page's view exist before onCreate returns.
            supportFragmentManager.beginTransaction().replace(R.id.search_content, SearchPageFragment()).commitNow()
        }
    }
}
