/*
 * Layout ids that the code reads from one holder of package resources.
 */
package resources;

public final class LayoutRes {
    public static final int invite_code_record_page = R.layout.invite_code_record_page;
    public static final int textview_with_dot = R.layout.textview_with_dot;
    public static final int product_salepage_gallery_picture = R.layout.product_salepage_gallery_picture;
    public static final int webview_with_activity = R.layout.webview_with_activity;
    public static final int store_tree_layout = R.layout.store_tree_layout;

    private LayoutRes() {
    }
}
