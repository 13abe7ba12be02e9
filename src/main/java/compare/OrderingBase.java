package compare;

/** Base of ComparisonsKt; the comparisons themselves are in ScreenUtil. */
public abstract class OrderingBase {
}
