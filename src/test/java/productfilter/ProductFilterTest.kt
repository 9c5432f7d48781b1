/*
 * Drives the product-filter view model and its filter-state lambdas directly. A fake source feeds
 * fetch and fetchMore, and the main looper is idled before each LiveData read. The toggle lambdas
 * are applied to filter groups to check that only the matching group and item change.
 */
package productfilter

import app.productcard2.ProductCardEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import wrapper.ProductFilterState
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ProductFilterTest {
    /**
     * The first argument is what the assertions read back as salePageId, so ids are how the tests
     * tell cards apart.
     */
    private fun card(id: Int) = ProductCardEntity(id, "P$id", emptyList(), "", BigDecimal.ONE, BigDecimal.ONE, isSoldOut = false, isComingSoon = false)

    /**
     * fetch throws when fail is set, and fetchMore appends first to the current list, so one card
     * followed by one fetchMore gives ids [1, 1].
     */
    private class Source(val first: List<ProductCardEntity>, val fail: Boolean = false) : BindingFavoriteLocationFragmentConfig.State {
        override suspend fun fetch(): List<ProductCardEntity> = if (fail) error("offline") else first
        override suspend fun fetchMore(keyword: String, current: List<ProductCardEntity>) = current + first
    }

    @Test
    fun fetchAndFetchMoreFillTheResult() = runBlocking {
        val viewModel = BindingFavoriteLocationFragmentConfig(Source(listOf(card(1))))
        viewModel.fetch(false)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1), viewModel.resultLiveData.value!!.map { it.salePageId })
        ProductFetchMoreCoroutine(false, viewModel, "tee").invoke(this)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(1, 1), viewModel.resultLiveData.value!!.map { it.salePageId })
        assertFalse(viewModel.loading.value!!)
    }

    @Test
    fun failedOrMissingSourceKeepsOrEmptiesTheResult() = runBlocking {
        val failing = BindingFavoriteLocationFragmentConfig(Source(emptyList(), fail = true))
        // Loading is set to true beforehand, so the assertion below shows that the failed fetch
        // resets it.
        failing.loading.value = true
        ProductFetchCoroutine(true, failing).invoke(this)
        ShadowLooper.idleMainLooper()
        assertNull(failing.resultLiveData.value)
        assertFalse(failing.loading.value!!)

        // With a null source, fetch is expected to publish an empty list, while fetchMore
        // publishes null.
        val none = BindingFavoriteLocationFragmentConfig(null)
        ProductFetchCoroutine(false, none).invoke(this)
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<ProductCardEntity>(), none.resultLiveData.value)
        ProductFetchMoreCoroutine(false, none, "x").invoke(this)
        ShadowLooper.idleMainLooper()
        assertNull(none.resultLiveData.value)
    }

    @Test
    fun togglesFlipOnlyTheTargetItemOfTheTargetGroup() {
        val items = listOf(ProductFilterState.Item("a", false), ProductFilterState.Item("b", true))
        val group = ProductFilterState.Group("color", items)
        val toggled = ToggleGroupItemLambda("color", "a").invoke(group) as ProductFilterState.Group
        assertEquals(listOf(true, true), toggled.items.map { it.isSelected })
        assertEquals(group, ToggleGroupItemLambda("size", "a").invoke(group))

        // The BooleanRef starts true, so the later assertion shows that deselecting through
        // ToggleItemChangedLambda writes false into it.
        val flag = Ref.BooleanRef().apply { element = true }
        val toggleGroup = ProductFilterState.ToggleGroup("size", items)
        val off = ToggleItemChangedLambda("size", "b", flag).invoke(toggleGroup) as ProductFilterState.ToggleGroup
        assertFalse(flag.element)
        assertEquals(listOf(false, false), off.items.map { it.isSelected })
        assertEquals(group, ToggleItemChangedLambda("size", "b", flag).invoke(group))
        // The input group still has its item selected, so the lambda returns new items instead of
        // changing the shared ones.
        assertTrue(toggleGroup.items[1].isSelected)
    }
}
