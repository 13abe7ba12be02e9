package animation.transform;

import animation.AnimatedValue;
import animation.Keyframe;

import java.util.Collections;

/**
 * A track with no keyframes whose value always comes from the value callback, with the fixed value
 * passed as both start and end.
 */
public class StaticKeyframeAnimation extends ValueCallback {
  private final Object value;

  public StaticKeyframeAnimation(AnimatedValue valueCallback) {
    this(valueCallback, null);
  }

  public StaticKeyframeAnimation(AnimatedValue valueCallback, Object value) {
    super(Collections.emptyList());
    setValueCallback(valueCallback);
    this.value = value;
  }

  @Override float getEndProgress() {
    return 1f;
  }

  @Override public Object getValue() {
    // The fixed value is both start and end, and the current progress fills all three progress
    // arguments.
    return valueCallback.getValue(0, 0, value, value, getProgress(), getProgress(), getProgress());
  }

  @Override Object getValue(Keyframe keyframe, float keyframeProgress) {
    return getValue();
  }

  @Override public void notifyListeners() {
    if (valueCallback == null) {
      return;
    }
    super.notifyListeners();
  }

  /**
   * Only stores the progress; listeners are not notified here.
   */
  @Override public void setProgress(float progress) {
    this.progress = progress;
  }
}
