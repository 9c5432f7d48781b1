/*
 * One reply of the marketing SDK's recommender: the JSON it sent, the request id it answers and the partner name it
 * is reported under.
 */
package model

import org.json.JSONObject

class RequestResult(val response: JSONObject, val requestId: Int, val partnerName: String)
