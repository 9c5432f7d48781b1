/*
 * A country that a phone number belongs to, by its alias code ("tw", "hk", "my").
 */
package com.torlanix.data.model.login

data class CountryProfile(val aliasCode: String)
