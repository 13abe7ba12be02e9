package keyframes;

import animation.Keyframe;
import animation.transform.ValueCallback;
import animation.transform.KeyframeAnimator;
import animatable.PathKeyframe;

import java.util.Arrays;
import java.util.List;

public class SplitKeyframeList extends BaseKeyframeList {

  public SplitKeyframeList(List keyframes) {
    super(normalizeKeyframes(keyframes));
  }

  // Normalizes the keyframe so that its start and end values have the same number of points.
  private static Keyframe normalizeKeyframe(Keyframe keyframe) {
    PathKeyframe path0 = (PathKeyframe) keyframe.startValue;
    PathKeyframe path1 = (PathKeyframe) keyframe.endValue;
    // A null path or equal point counts returns the same keyframe object unchanged.
    if (path0 == null || path1 == null || path0.getTimes().length == path1.getTimes().length) {
      // Nothing to normalize.
      return keyframe;
    }

    // Pad nodes so that the two paths have the same number of points.
    float[] mergedTimes = mergeTimes(path0.getTimes(), path1.getTimes());
    // Both paths are rebuilt on the same merged times, so they end up with equal point counts.
    path0 = path0.copyWithTimes(mergedTimes);
    path1 = path1.copyWithTimes(mergedTimes);
    return keyframe.copyWith(path0, path1);
  }

  /**
   * Replaces elements of the caller's list, so it must support set(); the same list object is
   * returned.
   */
  private static List normalizeKeyframes(List keyframes) {
    // In-place mutation of keyframes.
    for (int i = 0; i < keyframes.size(); i++) {
      keyframes.set(i, normalizeKeyframe((Keyframe) keyframes.get(i)));
    }
    return keyframes;
  }

  /**
   * Sorted union without duplicates, e.g. {0, 0.5, 1} and {0, 0.25, 1} give {0, 0.25, 0.5, 1}.
   */
  static float[] mergeTimes(float[] times1, float[] times2) {
    float[] mergedTimes = new float[times1.length + times2.length];
    System.arraycopy(times1, 0, mergedTimes, 0, times1.length);
    System.arraycopy(times2, 0, mergedTimes, times1.length, times2.length);
    Arrays.sort(mergedTimes);

    // In-place delete duplicate times.
    int count = -1;
    // NaN equals no float, so the first element is always kept.
    float lastValidNumber = Float.NaN;
    for (int i = 0; i < mergedTimes.length; i++) {
      float n = mergedTimes[i];
      // Only add the number if it doesn't match the last valid number.
      if (n != lastValidNumber) {
        // count never passes i, so writing back into the same array overwrites only values already
        // read.
        lastValidNumber = mergedTimes[++count] = n;
      }
    }

    // With both inputs empty, count stays -1 and an empty array is returned.
    return Arrays.copyOfRange(mergedTimes, 0, count + 1);
  }

  @Override
  public ValueCallback createAnimator() {
    return new KeyframeAnimator(values);
  }
}
