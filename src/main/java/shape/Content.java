/*
 * Lets a shape piece receive the pieces laid out before and after it, so it can link to the ones
 * that affect it.
 */
package shape;

import java.util.List;

/**
 * A piece of a drawn shape that learns the pieces laid out before and after it in its group (e.g.
 * a trim learns nothing, a path collects the trims that apply to it).
 */
public interface Content {
    void setContents(List contentsBefore, List contentsAfter);
}
