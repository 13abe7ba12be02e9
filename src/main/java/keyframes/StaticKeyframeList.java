package keyframes;

import animation.transform.ValueCallback;
import animation.transform.LinearAnimator;

import java.util.List;

/**
 * Keyframe list animated by a LinearAnimator over the list as given.
 */
public class StaticKeyframeList extends BaseKeyframeList {

  public StaticKeyframeList(List keyframes) {
    super(keyframes);
  }

  @Override
  public ValueCallback createAnimator() {
    return new LinearAnimator(values);
  }
}
