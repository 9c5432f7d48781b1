/*
 * The launcher and main screen (the route table's MainActivity): content_frame holds the shop main screen. On its
 * first start in a process it opens the welcome page over itself, which loads the shop's settings. Back presses go
 * through BackPressedFunctionReference.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import backpressed.EnhancedBackPressedCallback
import com.torlanix.shopapp.ShopMainFragmentV2
import main.AppLevelViewModel
import navigation.FragmentNavigator
import welcomepage.WelcomePageActivity

class MainActivity : AppCompatActivity() {
    val appLevelViewModel: AppLevelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        onBackPressedDispatcher.addCallback(this, EnhancedBackPressedCallback(this, BackPressedFunctionReference(this)))
        if (savedInstanceState == null) {
            FragmentNavigator().apply {
                fragment = ShopMainFragmentV2()
                containerId = R.id.content_frame
            }.commit(this)
            if (!welcomePageShown) {
                welcomePageShown = true
                startActivity(Intent(this, WelcomePageActivity::class.java))
            }
        }
    }

    private companion object {
        var welcomePageShown = false
    }
}
