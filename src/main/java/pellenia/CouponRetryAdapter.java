/*
 * Adapts a no-argument Kotlin function to host.retry, returning Unit as the function's result.
 */
package pellenia;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CouponRetryAdapter implements Function0 {

    public final CouponHost host;

    public CouponRetryAdapter(CouponHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        this.host.retry();
        return Unit.INSTANCE;
    }
}
