/*
 * The wallet's page flows, one per page config: Manage, TopUp, Pay, OpenUrl, Setting and Check.
 */
package app.ui

import android.net.Uri
import com.garravio.sdk.wallet.StoredValueIdType
import com.garravio.sdk.wallet.WalletEntryViewModel

/** A wallet page with the session token and its buttons, as WalletEntryViewModel.a opens it. */
interface WalletFlow {
    val viewModel: WalletEntryViewModel
    val token: String
    val showBack: Boolean
    val showClose: Boolean
    /**
     * Each flow fixes `page` as its route string. `OpenUrl` and `Check` build it with query
     * parameters; the other four are bare names.
     */
    val page: String
}

/**
 * `q6_2` opens `Manage` and adds nothing beyond the shared `WalletFlow` fields.
 */
class q6_2(override val viewModel: WalletEntryViewModel, override val token: String, override val showBack: Boolean, override val showClose: Boolean) : WalletFlow {
    override val page get() = "Manage"
}

class r6_2(override val viewModel: WalletEntryViewModel, override val token: String, override val showBack: Boolean, override val showClose: Boolean) : WalletFlow {
    override val page get() = "TopUp"
}

class s6_2(override val viewModel: WalletEntryViewModel, override val token: String, override val showBack: Boolean, override val showClose: Boolean) : WalletFlow {
    override val page get() = "Pay"
}

class t6_2(
    override val viewModel: WalletEntryViewModel,
    override val token: String,
    val url: String,
    override val showBack: Boolean,
    override val showClose: Boolean,
) : WalletFlow {
    override val page get() = "OpenUrl?url=" + Uri.encode(url)
}

class u6_2(override val viewModel: WalletEntryViewModel, override val token: String, override val showBack: Boolean, override val showClose: Boolean) : WalletFlow {
    override val page get() = "Setting"
}

class v6_2(
    override val viewModel: WalletEntryViewModel,
    override val token: String,
    override val showBack: Boolean,
    override val showClose: Boolean,
    val id: String,
    val idType: StoredValueIdType,
) : WalletFlow {
    /**
     * Only `id` is encoded, because an enum constant's name is a Kotlin identifier and needs no
     * escaping. For example, id `A B` with idType `X` gives `Check?id=A%20B&idType=X`.
     */
    override val page get() = "Check?id=" + Uri.encode(id) + "&idType=" + idType.name
}
