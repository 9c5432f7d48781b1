package com.garravio.sdk.wallet.data.bundles

/** The user bundle types that carry typed details. */
enum class BundleType {
    MemberShipCard
}
