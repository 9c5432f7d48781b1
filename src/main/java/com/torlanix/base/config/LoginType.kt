package com.torlanix.base.config

/** How the member signed in; value is what the login preferences store. */
enum class LoginType(val value: Int) {
    None(0),
    Facebook(1),
    Torlanix(2),
    ThirdParty(3),
    Line(4),
}
