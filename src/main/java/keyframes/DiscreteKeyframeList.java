package keyframes;

import animation.transform.DiscreteAnimator;

import java.util.List;

public class DiscreteKeyframeList extends BaseKeyframeList {

  public DiscreteKeyframeList(List keyframes) {
    super(keyframes);
  }

  /**
   * Narrows the return type so callers get a DiscreteAnimator without casting.
   */
  @Override
  public DiscreteAnimator createAnimator() {
    return new DiscreteAnimator(values);
  }
}
