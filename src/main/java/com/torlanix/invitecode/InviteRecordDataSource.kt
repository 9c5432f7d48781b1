/*
 * The invite-code records of one status, loaded page by page from the backend for the record pages' paged lists.
 * A failed request ends the list where it stands.
 */
package com.torlanix.invitecode

import android.util.Log
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import invitecodelist.SolsaTiaItem

class InviteRecordDataSource(
    private val service: InviteCodeService,
    private val shopId: Int,
    private val status: String
) : PositionalDataSource<SolsaTiaItem>() {

    /**
     * This blocks on execute, which the paging library allows because it runs loads off the main
     * thread. A throw, an error response with no body, or a missing Data all give null.
     */
    private fun load(startIndex: Int, count: Int): InviteRecordData? =
        runCatching { service.getInviteRecords(shopId, status, startIndex, count).execute().body()?.data }
            .onFailure { Log.w("InviteRecordDataSource", "records not loaded", it) }
            .getOrNull()

    /**
     * Example: if the first load fails or is empty, it reports zero records at position 0 and the
     * list ends there. If it gets 60 of 95 records, it places them at the requested start with a
     * total of 95. Items are non-empty only when data was read, so data!! holds.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SolsaTiaItem>) {
        val data = load(params.requestedStartPosition, params.requestedLoadSize)
        val items = data?.list.orEmpty().map(InviteRecord::toItem)
        if (items.isEmpty()) callback.onResult(items, 0, 0)
        else callback.onResult(items, params.requestedStartPosition, data!!.totalCount)
    }

    /**
     * A failed range yields an empty list for that range.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SolsaTiaItem>) {
        callback.onResult(load(params.startPosition, params.loadSize)?.list.orEmpty().map(InviteRecord::toItem))
    }

    /**
     * Paging calls create again after each invalidation, and every call builds a fresh source with
     * the same shop and status.
     */
    class Factory(private val service: InviteCodeService, private val shopId: Int, private val status: String) :
        DataSource.Factory<Int, SolsaTiaItem>() {
        override fun create(): DataSource<Int, SolsaTiaItem> = InviteRecordDataSource(service, shopId, status)
    }
}
