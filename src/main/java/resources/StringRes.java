/*
 * String ids that the code reads from one holder of package resources.
 */
package resources;

public final class StringRes {
    public static final int invite_code_record_empty_view_hint = R.string.invite_code_record_empty_view_hint;
    public static final int invite_code_record_complete_empty_view_hint =
            R.string.invite_code_record_complete_empty_view_hint;
    public static final int sidebar_go_to = R.string.sidebar_go_to;

    private StringRes() {
    }
}
