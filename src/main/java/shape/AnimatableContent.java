package shape;

/**
 * The content an animatable model creates for drawing (the keyframe tracks create none); a
 * Content of a shape group.
 */
public interface AnimatableContent extends Content {
}
