/*
 * Subclasses DateFragment with no changes, so the home screen gets the same date sections from a
 * new instance made by newInstance.
 */
package v4.main.Dating;

/**
 * Home tab 1 when live is off: the date invitations (match, hot and new sections) of DateFragment,
 * under the name the home screen uses.
 */
public class DateFragmentV5 extends DateFragment {

    public static DateFragmentV5 newInstance() {
        return new DateFragmentV5();
    }
}
