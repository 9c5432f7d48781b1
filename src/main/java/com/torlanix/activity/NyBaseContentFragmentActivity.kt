package com.torlanix.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.R
import storelistviews.ToolbarConfigurator

/** Base of the screens that show one fragment, made by createFragment, in content_frame. */
abstract class NyBaseContentFragmentActivity : RetrofitActivity() {
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (supportFragmentManager.findFragmentById(R.id.content_frame) == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, createFragment()).commit()
        }
    }

    /** Sets up the action bar that setContentView gave the screen. */
    fun setToolbarConfigurator(toolbarConfigurator: ToolbarConfigurator) {
        toolbarConfigurator.configure()
    }
}
