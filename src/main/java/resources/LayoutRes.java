/*
 * Layout ids that the code reads from one holder of package resources.
 */
package resources;

public final class LayoutRes {
    public static final int invite_code_record_page = R.layout.invite_code_record_page;

    private LayoutRes() {
    }
}
