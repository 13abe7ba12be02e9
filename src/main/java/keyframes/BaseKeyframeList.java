package keyframes;

import animation.Keyframe;

import java.util.Arrays;
import java.util.List;

abstract class BaseKeyframeList implements Keyframes {
  final List values;

  BaseKeyframeList(List values) {
    this.values = values;
  }

  @Override public List getValues() {
    return values;
  }

  @Override public boolean isStatic() {
    // An empty list counts as static; otherwise exactly one static keyframe is needed.
    return values.isEmpty() || (values.size() == 1 && ((Keyframe) values.get(0)).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // An empty list gives an empty string, not "values=[]".
    if (!values.isEmpty()) {
      sb.append("values=");
      sb.append(Arrays.toString(values.toArray()));
    }
    return sb.toString();
  }
}
