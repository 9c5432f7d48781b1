package wallet

enum class WalletMode {
    Manage,
    PayOffline;

    companion object
}
