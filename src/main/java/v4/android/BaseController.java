package v4.android;

/**
 * Paging state of a v4 list controller.
 */
public abstract class BaseController {
    /** The next page's address: null before the first page, empty after the last one. */
    public String nextUri;
    /** True while a page request is running. */
    public boolean loading;
}
