/*
 * Layout ids that the code of package common's users reads from one holder.
 */
package common;

public final class LayoutRes {
    public static final int bubble_hint_top = R.layout.bubble_hint_top;

    private LayoutRes() {
    }
}
