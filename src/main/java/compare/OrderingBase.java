package compare;

/** Base of ComparisonsKt; the comparisons themselves are in Comparisons. */
public abstract class OrderingBase {
}
