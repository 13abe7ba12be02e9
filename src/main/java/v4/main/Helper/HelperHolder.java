package v4.main.Helper;

/**
 * Placeholder the v4 message list keeps a field of; it holds nothing.
 */
public class HelperHolder {
}
