/*
 * The view models that app.ui.ViewModelFactory also builds for the wallet's other pages, each on
 * the wallet store with the access token and the user.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.ViewModel

class TransactionsViewModel(val store: WalletStore, val accessToken: String, val user: User) : ViewModel()

class HistoryViewModel(val store: WalletStore, val accessToken: String, val user: User) : ViewModel()

class ReceiptViewModel(val store: WalletStore, val accessToken: String, val user: User) : ViewModel()

class AccountViewModel(val store: WalletStore, val accessToken: String, val user: User) : ViewModel()
