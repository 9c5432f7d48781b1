/*
 * Checks CouponMainViewModelFactory from both sides: the main, point exchange, history and redeem
 * view models it creates all reach one database object through their repositories, and a ViewModel
 * class it has no case for makes create throw IllegalArgumentException.
 */
package coupon

import androidx.lifecycle.ViewModel
import couponhistory.CouponHistoryViewModel
import couponredeem.CouponRedeemViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pointexchange.PointExchangeViewModel

@RunWith(RobolectricTestRunner::class)
class CouponMainViewModelFactoryTest {
    private val factory = CouponMainViewModelFactory(RuntimeEnvironment.getApplication())

    @Test
    fun viewModelsShareOneDatabase() {
        val main = factory.create(CouponMainViewModel::class.java)
        // assertSame compares identity, so two equal but separately opened databases would fail
        // here.
        assertSame(main.repository.database, factory.create(PointExchangeViewModel::class.java).repository.database)
        assertSame(main.repository.database, factory.create(CouponHistoryViewModel::class.java).repository.database)
        assertSame(main.repository.database, factory.create(CouponRedeemViewModel::class.java).repository.database)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownViewModelIsRefused() {
        // The let block ignores its receiver and returns the class of a new anonymous ViewModel
        // subclass, a type the factory cannot have a case for.
        factory.create(ViewModel::class.java.let { object : ViewModel() {}.javaClass })
    }
}
