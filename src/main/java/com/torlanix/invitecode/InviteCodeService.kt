/*
 * The invite-code endpoints, asked as the signed-in member: the member's invite code, and the members invited
 * with it by status ("Processing" or "Completed"), a page (startIndex counts records) at a time.
 */
package com.torlanix.invitecode

import com.google.gson.annotations.SerializedName
import invitecodelist.SolsaTiaItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface InviteCodeService {
    @GET("webapi/InviteCode/GetMemberInviteCode")
    suspend fun getInviteCode(@Query("shopId") shopId: Int): InviteCodeResponse

    @GET("webapi/InviteCode/GetInviteRecordList")
    fun getInviteRecords(
        @Query("shopId") shopId: Int, @Query("status") status: String,
        @Query("startIndex") startIndex: Int, @Query("maxCount") maxCount: Int
    ): Call<InviteRecordResponse>
}

class InviteCodeResponse(@SerializedName("Data") val data: InviteCodeData?)

class InviteCodeData(@SerializedName("InviteCode") val inviteCode: String?)

class InviteRecordResponse(@SerializedName("Data") val data: InviteRecordData?)

class InviteRecordData(@SerializedName("List") val list: List<InviteRecord>?, @SerializedName("TotalCount") val totalCount: Int)

class InviteRecord(@SerializedName("Id") val id: Long, @SerializedName("Name") val name: String?, @SerializedName("Date") val date: String?) {
    fun toItem() = SolsaTiaItem(id, name.orEmpty(), date.orEmpty())
}
