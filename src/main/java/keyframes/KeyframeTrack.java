package keyframes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import animatable.Animatable;
import animation.transform.AnimatableTransform;
import shape.AnimatableContent;

/**
 * Holds the tracks of one animated element; each field is set once in the constructor and may be
 * null.
 */
public class KeyframeTrack implements Animatable {
  private final KeyframeList keyframeList;
  private final Keyframes keyframes;
  private final StaticKeyframeList staticList;
  private final KeyframeTrackValue floatTrack;
  private final KeyframeTrackData colorTrack;
  private final KeyframeTrackValue opacityTrack;
  private final KeyframeTrackValue scaleTrack;
  private final KeyframeTrackValue rotationTrack;
  private final KeyframeTrackValue positionTrack;

  public KeyframeTrack() {
    // Leaves every track null, so each getter on such an instance returns null.
    this(null, null, null, null, null, null, null, null, null);
  }

  @Override
  public AnimatableContent createContent(LottieDrawable drawable, LottieComposition lc,
                                         BaseLayer layer) {
    // Supplies no drawable content; callers always get null here and must cope with it.
    return null;
  }

  public AnimatableTransform createAnimatorContent() {
    // Builds a new AnimatableTransform over this track on each call; nothing is cached.
    return new AnimatableTransform(this);
  }

  public KeyframeList getKeyframeList() {
    return keyframeList;
  }

  public KeyframeTrackValue getScaleTrack() {
    return scaleTrack;
  }

  public KeyframeTrackData getColorTrack() {
    return colorTrack;
  }

  public Keyframes getKeyframes() {
    return keyframes;
  }

  public KeyframeTrackValue getFloatTrack() {
    return floatTrack;
  }

  public StaticKeyframeList getStaticList() {
    return this.staticList;
  }

  public KeyframeTrackValue getRotationTrack() {
    return rotationTrack;
  }

  public KeyframeTrackValue getPositionTrack() {
    return positionTrack;
  }

  public KeyframeTrackValue getOpacityTrack() {
    return this.opacityTrack;
  }

  /**
   * Arguments are stored as given, with no null checks; their order matches the field order.
   */
  public KeyframeTrack(KeyframeList keyframeList, Keyframes keyframes,
                       StaticKeyframeList staticList, KeyframeTrackValue floatTrack,
                       KeyframeTrackData colorTrack, KeyframeTrackValue opacityTrack,
                       KeyframeTrackValue scaleTrack, KeyframeTrackValue rotationTrack,
                       KeyframeTrackValue positionTrack) {
    this.keyframeList = keyframeList;
    this.keyframes = keyframes;
    this.staticList = staticList;
    this.floatTrack = floatTrack;
    this.colorTrack = colorTrack;
    this.opacityTrack = opacityTrack;
    this.scaleTrack = scaleTrack;
    this.rotationTrack = rotationTrack;
    this.positionTrack = positionTrack;
  }
}
