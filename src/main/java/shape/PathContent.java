/*
 * Marks a content whose path a stroke collects into its groups and draws.
 */
package shape;

import android.graphics.Path;

/**
 * A content that supplies a path to be stroked or filled.
 */
public interface PathContent extends Content {
    Path getPath();
}
