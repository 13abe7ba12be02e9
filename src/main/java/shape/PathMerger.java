/*
 * Collects trims through addTrimPath and cuts one path by all of them in applyTo.
 * BaseStrokeContent also calls applyTrim on its own for a single trim.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The trims that apply to a path together (SIMULTANEOUSLY): applyTo cuts the path by each one in
 * turn.
 */
public class PathMerger {
    private final List<TrimPathModifier> trimPaths = new ArrayList<>();

    void addTrimPath(TrimPathModifier trimPath) {
        trimPaths.add(trimPath);
    }

    public void applyTo(Path path) {
        // Walks the list from its end, so the trim added last cuts first.
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            applyTrim(path, trimPaths.get(i));
        }
    }

    /** Start and end are percents, offset is degrees (360 = one length). */
    static void applyTrim(Path path, TrimPathModifier trim) {
        if (trim == null || trim.isHidden()) {
            return;
        }
        // For example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25 before the path
        // is cut.
        float start = ((Float) trim.getStart().getValue()) / 100f;
        float end = ((Float) trim.getEnd().getValue()) / 100f;
        float offset = ((Float) trim.getOffset().getValue()) / 360f;
        Utils.applyTrimPathIfNeeded(path, start, end, offset);
    }
}
