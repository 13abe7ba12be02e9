package animation;

import animation.transform.ValueCallback;

public class AnimatedValue {

  protected Object value = null;

  private final ValueEvaluator evaluator = new ValueEvaluator();
  private ValueCallback valueCallback;


  public AnimatedValue() {
  }
  public AnimatedValue(Object value) {
    this.value = value;
  }

  /**
   * Subclasses override this to derive a value from the evaluator; the default ignores it and
   * returns the fixed value.
   */
  public Object computeValue(ValueEvaluator evaluator) {
    return value;
  }

  // Fills the shared evaluator with the frame data and hands it to computeValue.
  public final Object getValue(float startFrame, float endFrame, Object startValue, Object endValue,
                               float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
    // One evaluator instance is reused on every call, so computeValue must not keep it past the
    // call.
    return computeValue(evaluator.update(startFrame, endFrame, startValue, endValue, linearKeyframeProgress,
        interpolatedKeyframeProgress, overallProgress));
  }

  public final void setValueCallback(ValueCallback valueCallback) {
    this.valueCallback = valueCallback;
  }
}
