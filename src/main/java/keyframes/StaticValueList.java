package keyframes;

import java.util.List;

import animation.transform.StaticAnimator;

public class StaticValueList extends BaseKeyframeList {

  public StaticValueList(List keyframes) {
    super(keyframes);
  }

  /**
   * Narrows the return type so callers get a StaticAnimator without casting.
   */
  @Override
  public StaticAnimator createAnimator() {
    return new StaticAnimator(values);
  }
}
