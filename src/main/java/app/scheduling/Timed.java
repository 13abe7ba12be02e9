package app.scheduling;

import java.util.concurrent.TimeUnit;

public final class Timed {
    final Object value;
    final long time;
    final TimeUnit unit;

    public Timed(Object value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // unit must be non-null, which hashCode relies on. value may be null.
        this.unit = io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public Object getValue() {
        return value;
    }
    @Override
    public boolean equals(Object other) {
        // Units are compared as given, not converted, so 1 SECONDS and 1000 MILLISECONDS are not
        // equal.
        if (other instanceof Timed) {
            Timed o = (Timed)other;
            return io.reactivex.internal.functions.ObjectHelper.equals(value, o.value)
                    && time == o.time
                    && io.reactivex.internal.functions.ObjectHelper.equals(unit, o.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object v = value;
        // A null value contributes 0.
        int hash = (v != null ? v.hashCode() : 0) * 31;
        long u = time;
        hash += (int)(u ^ (u >>> 31));
        hash = hash * 31 + unit.hashCode();
        return hash;
    }
    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
