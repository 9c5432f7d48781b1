/*
 * String ids that the product page header reads from one holder of package basemodule.
 */
package basemodule;

public final class StringRes {
    public static final int ga_data_category_favorite_product_page = resources.R.string.ga_data_category_favorite_product_page;
    public static final int fa_sale_page = resources.R.string.fa_sale_page;
    public static final int points = resources.R.string.points;
    public static final int unit_days = resources.R.string.unit_days;

    private StringRes() {
    }
}
