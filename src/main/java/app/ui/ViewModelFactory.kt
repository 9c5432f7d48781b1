/*
 * Builds view models for a ViewModelProvider. Each one gets the wallet store, the access token and
 * the user. The store and ContextHelper are created once per factory, so every view model it
 * produces shares them. create tests the requested class against each supported type in order and
 * constructs the first match. Only StoredValueViewModel also receives the helper.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.ContextHelper
import com.garravio.sdk.wallet.AccountViewModel
import com.garravio.sdk.wallet.GrantViewModel
import com.garravio.sdk.wallet.HistoryViewModel
import com.garravio.sdk.wallet.ReceiptViewModel
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.TransactionsViewModel
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletStoreFactory

/**
 * Simple [ViewModelProvider.Factory] that initializes various [StatefulViewModel]s with a store and access token.
 */
internal class ViewModelFactory(
    context: Context,
    val accessToken: String,
    val user: User
) : ViewModelProvider.Factory {

    val store = WalletStoreFactory.create(context)
    val helper = ContextHelper(context)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed type or a supertype of it, so
        // branch order decides ties; for example, a request for ViewModel itself yields a
        // CardViewModel. The unchecked cast to T holds because each branch builds a class that
        // modelClass is assignable from.
        return (when {
            modelClass.isAssignableFrom(CardViewModel::class.java) -> CardViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(StoredValueViewModel::class.java) -> StoredValueViewModel(
                store,
                accessToken,
                user,
                helper
            )
            modelClass.isAssignableFrom(GrantViewModel::class.java) -> GrantViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(TransactionsViewModel::class.java) -> TransactionsViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(HistoryViewModel::class.java) -> HistoryViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> SettingsViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(ReceiptViewModel::class.java) -> ReceiptViewModel(
                store,
                accessToken,
                user
            )
            modelClass.isAssignableFrom(AccountViewModel::class.java) -> AccountViewModel(
                store,
                accessToken,
                user
            )
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T)
    }
}
