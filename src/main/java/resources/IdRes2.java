/*
 * View ids that the code reads from one holder of package resources.
 */
package resources;

/**
 * A holder of static ids copied from R.id, read by Java and Kotlin as IdRes2.name.
 */
public final class IdRes2 {
    public static final int empty_view_text = R.id.empty_view_text;
    public static final int invite_code_record_empty_layout = R.id.invite_code_record_empty_layout;
    public static final int invite_code_record_recycler_view = R.id.invite_code_record_recycler_view;
    public static final int text_content = R.id.text_content;
    public static final int gallery_item_image = R.id.gallery_item_image;
    public static final int toolbar = R.id.toolbar;
    public static final int webview_wv = R.id.webview_wv;
    public static final int activity_page_blur_iv = R.id.activity_page_blur_iv;
    public static final int activity_detail_progressbar = R.id.activity_detail_progressbar;
    public static final int activity_page_toolbar = R.id.activity_page_toolbar;
    public static final int store_tree_expandable_list = R.id.store_tree_expandable_list;

    /**
     * The private constructor means no instances exist; the class is only a place for its static
     * ids.
     */
    private IdRes2() {
    }
}
