/*
 * The answer of the phone-number check: API3701 for a number that can be used, API3702 for one that is taken,
 * another code for a number that is not valid; the message tells why.
 */
package com.torlanix.data.model.login

data class CheckPhoneNumberResponse(val returnCode: String?, val message: String?)
