/*
 * The hot-sale ranking screen: the shop's best sellers as ranked product cards (HotSaleRankingAdapter), with the
 * member's collected ones marked. A tap opens the sale page.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.hotsale.ranking.HotSaleRankingAdapter
import app.hotsale.ranking.HotSaleRankingApi
import app.hotsale.ranking.MemberCollectionLoader
import app.productcard.ProductCardViewModel
import app.productcard2.ProductCardEntity
import com.torlanix.base.config.AppConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import logging.ErrorLogger

/**
 * onCreate shows a RecyclerView with the lazily made adapter and then starts two loads. A
 * coroutine fetches the ranking, turns each item into a product card and gives the list to both
 * the shared ProductCardViewModel and the adapter. A Flowable wraps MemberCollectionLoader and
 * copies each list of collected ids into the ViewModel. Its subscription is kept in collectedIds
 * and disposed in onDestroy.
 */
class HotSaleRankingActivity : AppCompatActivity() {
    val adapter by lazy { HotSaleRankingAdapter(this, this) }
    private val cards by lazy { ViewModelProvider(this)[ProductCardViewModel::class.java] }
    private var collectedIds: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@HotSaleRankingActivity.adapter
        })
        lifecycleScope.launch {
            try {
                // A null Data gives an empty ranking. Any failure is only logged, and the list
                // stays empty.
                val ranking = ApiClient.create(HotSaleRankingApi::class.java).getRanking(AppConfig.getShopId()).Data.orEmpty()
                    .map { ProductCardEntity.Factory.fromSalePageShort(it) }
                // The ViewModel gets the cards before the adapter shows them.
                cards.cards.value = ranking
                adapter.submitList(ranking)
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
        // With LATEST, only the newest id list is kept when the subscriber falls behind. Errors
        // reach an empty handler and are ignored.
        collectedIds = Flowable.create<List<String>>({ emitter ->
            MemberCollectionLoader(lifecycleScope, true, emitter, emitter).load()
        }, BackpressureStrategy.LATEST).subscribe({ cards.collectedIds.value = it }, { })
    }

    override fun onDestroy() {
        // Disposing here stops further updates of collectedIds once the activity is destroyed.
        collectedIds?.dispose()
        super.onDestroy()
    }
}
