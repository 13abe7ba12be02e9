package animation.transform;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.layer.BaseLayer;

import animation.AnimatedValue;
import animation.Keyframe;
import animation.ScaleXY;
import keyframes.KeyframeTrack;

import java.util.Collections;

/**
 * Convenience class to keep track of the various properties of a transform.
 */
public class AnimatableTransform {
  /**
   * Shared result of getMatrix and getMatrixAtProgress; each call resets and rebuilds it, so
   * callers must not keep it across calls.
   */
  private final Matrix matrix = new Matrix();
  private ValueCallback anchorPoint;
  private ValueCallback position;
  private ValueCallback scale;
  private ValueCallback rotation;
  private KeyframeAnimation skew;
  private Matrix skewMatrixX;
  private Matrix skewMatrixY;
  private Matrix skewMatrixResult;
  private float[] skewValues;
  private KeyframeAnimation skewAxis;
  private ValueCallback opacity;
  private ValueCallback startOpacity;
  private ValueCallback endOpacity;

  /**
   * Every track is optional and stays null when the source track is absent. The skew scratch
   * matrices and the 9-value buffer are allocated only when a skew track exists, here or when a
   * skew value callback creates one, so getMatrix reuses them instead of allocating each frame.
   */
  public AnimatableTransform(KeyframeTrack animation) {
    anchorPoint = animation.getKeyframeList() == null ? null : animation.getKeyframeList().createAnimation();
    position = animation.getKeyframes() == null ? null : animation.getKeyframes().createAnimation();
    scale = animation.getStaticList() == null ? null : animation.getStaticList().createAnimation();
    rotation = animation.getFloatTrack() == null ? null : animation.getFloatTrack().createAnimation();
    skew = (KeyframeAnimation) (animation.getRotationTrack() == null ? null : animation.getRotationTrack().createAnimation());
    if (skew != null) {
      skewMatrixX = new Matrix();
      skewMatrixY = new Matrix();
      skewMatrixResult = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrixX = null;
      skewMatrixY = null;
      skewMatrixResult = null;
      skewValues = null;
    }
    skewAxis = animation.getPositionTrack() == null ? null : (KeyframeAnimation) animation.getPositionTrack().createAnimation();
    if (animation.getColorTrack() != null) {
      opacity = animation.getColorTrack().createAnimation();
    }

    if (animation.getOpacityTrack() != null) {
      startOpacity = animation.getOpacityTrack().createAnimation();
    } else {
      startOpacity = null;
    }
    if (animation.getScaleTrack() != null) {
      endOpacity = animation.getScaleTrack().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Zeroes all nine entries so each matrix built from the buffer keeps nothing from the previous
   * one.
   */
  private void resetValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0f;
    }
  }

  public void addAnimationsToLayer(BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAxis);
  }

  /**
   * Only tracks present at this call get the listener; a track created later by applyValueCallback
   * is not attached unless this runs again.
   */
  public void setListeners(ValueCallback.Listener listener) {
    if (opacity != null) {
      opacity.addListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addListener(listener);
    }
    if (position != null) {
      position.addListener(listener);
    }
    if (scale != null) {
      scale.addListener(listener);
    }
    if (rotation != null) {
      rotation.addListener(listener);
    }
    if (skew != null) {
      skew.addListener(listener);
    }
    if (skewAxis != null) {
      skewAxis.addListener(listener);
    }
  }

  /**
   * Returns true only for the transform property keys handled here. A missing track is created as
   * a static animation whose default value goes to the callback: an origin point, a default
   * ScaleXY, rotation 0, opacity 100. Position X or Y only applies to a split position; otherwise
   * nothing matches and the result is false.
   */
  public boolean applyValueCallback(final Object property, AnimatedValue callback) {
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
      } else {
        anchorPoint.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new StaticKeyframeAnimation(callback, new PointF());
      } else {
        position.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitPointAnimation) {
      ((SplitPointAnimation) position).setXValueCallback(callback);
    } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitPointAnimation) {
      ((SplitPointAnimation) position).setYValueCallback(callback);
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        this.scale = new StaticKeyframeAnimation(callback, new ScaleXY());
      } else {
        scale.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        this.rotation = new StaticKeyframeAnimation(callback, 0f);
      } else {
        rotation.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        this.opacity = new StaticKeyframeAnimation(callback, 100);
      } else {
        opacity.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
      if (startOpacity == null) {
        this.startOpacity = new StaticKeyframeAnimation(callback, 100f);
      } else {
        startOpacity.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
      if (endOpacity == null) {
        this.endOpacity = new StaticKeyframeAnimation(callback, 100f);
      } else {
        endOpacity.setValueCallback(callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW) {
      // A single keyframe at 0 degrees gives the callback a base value to work from.
      if (skew == null) {
        skew = new KeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
        skewMatrixX = new Matrix();
        skewMatrixY = new Matrix();
        skewMatrixResult = new Matrix();
        skewValues = new float[9];
      }
      skew.setValueCallback(callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
      if (skewAxis == null) {
        skewAxis = new KeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
      }
      skewAxis.setValueCallback(callback);
    } else {
      return false;
    }

    return true;
  }

  public ValueCallback getEndOpacity() {
    return endOpacity;
  }

  /**
   * Each pre-operation applies before the ones already in the matrix. A point is therefore moved
   * by minus the anchor first, then scaled, skewed and rotated, and finally translated to the
   * position. Identity steps are skipped.
   */
  public Matrix getMatrix() {
    matrix.reset();

    if (position != null) {
      PointF position = (PointF) this.position.getValue();
      // A null value or a zero offset adds no translation.
      if (position != null && (position.x != 0 || position.y != 0)) {
        matrix.preTranslate(position.x, position.y);
      }
    }

    if (rotation != null) {
      float rotation;
      // A static track returns a boxed value through getValue, while a keyframed track reads it
      // through getFloatValue.
      if (this.rotation instanceof StaticKeyframeAnimation) {
        rotation = (float) this.rotation.getValue();
      } else {
        rotation = ((KeyframeAnimation) this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        matrix.preRotate(rotation);
      }
    }
    if (skew != null) {
      // The skew axis angle a becomes the direction 90 minus a. With no axis track, cos 0 and sin
      // 1 match an axis of 0 degrees. A skew of 45 degrees gives tan 1.
      float cosAngle = skewAxis == null ? 0f : (float) Math.cos(Math.toRadians(-skewAxis.getFloatValue() + 90));
      float sinAngle = skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-skewAxis.getFloatValue() + 90));
      float tanSkew = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

      resetValues();
      // Values are in row-major order: 0 scaleX, 1 skewX, 3 skewY, 4 scaleY, 8 the bottom-right 1.
      // This first matrix rotates by the axis angle, skewMatrixY shears, and skewMatrixResult
      // rotates back.
      skewValues[0] = cosAngle;
      skewValues[1] = sinAngle;
      skewValues[3] = -sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrixX.setValues(skewValues);
      resetValues();
      skewValues[0] = 1f;
      skewValues[3] = tanSkew;
      skewValues[4] = 1f;
      skewValues[8] = 1f;
      skewMatrixY.setValues(skewValues);
      resetValues();
      skewValues[0] = cosAngle;
      skewValues[1] = -sinAngle;
      skewValues[3] = sinAngle;
      skewValues[4] = cosAngle;
      skewValues[8] = 1f;
      skewMatrixResult.setValues(skewValues);
      // matrix = matrix * result * skewY * skewX
      skewMatrixY.preConcat(skewMatrixX);
      skewMatrixResult.preConcat(skewMatrixY);
      matrix.preConcat(skewMatrixResult);
    }
    if (scale != null) {

      ScaleXY scale = (ScaleXY) this.scale.getValue();
      if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
        matrix.preScale((float) scale.getScaleX(), (float) scale.getScaleY());
      }
    }
    if (anchorPoint != null) {
      PointF anchorPoint = (PointF) this.anchorPoint.getValue();
      if (anchorPoint != null) {
        if (anchorPoint.x != 0 || anchorPoint.y != 0) {
          // Moving the anchor to the origin makes scale, skew and rotation pivot around it.
          matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
        }
      }
    }
    return matrix;
  }

  /**
   * Runs from identity at t = 0 to the full transform at t = 1, using the current values. Position
   * is scaled linearly: (100, 50) at t = 0.5 gives (50, 25). Scale is raised to the power t: 4 at
   * t = 0.5 gives 2. Rotation is linear and turns about the anchor. Skew is not applied.
   */
  public Matrix getMatrixAtProgress(float t) {
    PointF position = this.position == null ? null : (PointF) this.position.getValue();
    ScaleXY scale = this.scale == null ? null : (ScaleXY) this.scale.getValue();
    matrix.reset();
    if (position != null) {
      matrix.preTranslate(position.x * t, position.y * t);
    }
    if (scale != null) {
      double scaleFactor = Math.pow(scale.getScaleX(), t);
      double scaleFactorY = Math.pow(scale.getScaleY(), t);
      matrix.preScale((float) scaleFactor, (float) scaleFactorY);
    }
    if (rotation != null) {
      float rotation = (Float) this.rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : (PointF) this.anchorPoint.getValue();
      float anchorX = anchorPoint == null ? 0f : anchorPoint.x;
      float anchorY = anchorPoint == null ? 0f : anchorPoint.y;
      matrix.preRotate(rotation * t, anchorX, anchorY);
    }
    return matrix;
  }

  public ValueCallback getOpacity() {
    return opacity;
  }

  public ValueCallback getStartOpacity() {
    return startOpacity;
  }

  /**
   * The same progress is forwarded to every track that is present.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAxis != null) {
      skewAxis.setProgress(progress);
    }
  }
}
