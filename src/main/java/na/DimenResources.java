package na;

/** Dimension ids of the coupon screens. */
public final class DimenResources {
    public static final int small_space = resources.R.dimen.small_space;
}
