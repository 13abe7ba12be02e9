/*
 * A single function from an object to the value that object is compared by.
 */
package function;

/** Picks the value an object is compared by (see compare.SelectorComparator). */
public interface Selector {
    Object invoke(Object obj);
}
