/*
 * Not a library class: the stored-value page's listener of a new grant ("get.grant.request"), which
 * the page keeps for its top-up.
 */
package com.google.android.exoplayer2.offline

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.GrantViewModel
import com.garravio.sdk.wallet.StoredValueFragment

class f_2(private val fragment: StoredValueFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getString("grant")?.let { ViewModelProvider(fragment)[GrantViewModel::class.java].grant = it }
    }
}
