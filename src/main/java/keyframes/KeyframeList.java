package keyframes;

import animation.Keyframe;
import animation.transform.ValueCallback;
import animation.transform.ArrayAnimator;
import animation.transform.ValueAnimator2;

import java.util.List;

public class KeyframeList implements Keyframes {
  private final List values;

  public KeyframeList(List keyframes) {
    this.values = keyframes;
  }

  @Override public ValueCallback createAnimator() {
    // Reads element 0 unchecked, so an empty list throws here.
    if (((Keyframe) values.get(0)).isStatic()) {
      return new ArrayAnimator(values);
    }
    return new ValueAnimator2(values);
  }

  @Override public List getValues() {
    return values;
  }

  @Override public boolean isStatic() {
    // Unlike BaseKeyframeList, an empty list is not static here.
    return values.size() == 1 && ((Keyframe) values.get(0)).isStatic();
  }
}
