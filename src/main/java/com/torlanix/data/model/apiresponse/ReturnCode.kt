/*
 * The result of a server call that returns no data: its return code ("API0001" for success) and a
 * message.
 */
package com.torlanix.data.model.apiresponse

data class ReturnCode(val ReturnCode: String?, val Message: String?)
