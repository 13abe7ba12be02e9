package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.a_2;

import animation.transform.ValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the start, end and offset animations of one trim and forwards their changes to registered
 * listeners.
 */
public class TrimPathModifier implements Content, ValueCallback.Listener {
    private final List listeners = new ArrayList();
    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final ValueCallback start;
    private final ValueCallback end;
    private final ValueCallback offset;

    public TrimPathModifier(a_2 layer, ShapeTrimPath trimPath) {
        name = trimPath.c();
        hidden = trimPath.g();
        type = trimPath.f();
        start = trimPath.e().a();
        end = trimPath.b().a();
        offset = trimPath.d().a();

        layer.i(start);
        layer.i(end);
        layer.i(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    /**
     * A change in start, end or offset notifies every listener, in the order they were added.
     */
    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            ((ValueCallback.Listener) listeners.get(i)).onValueChanged();
        }
    }

    /**
     * Nothing is collected, because a trim does not depend on other contents.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
    }


    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    void addListener(ValueCallback.Listener listener) {
        listeners.add(listener);
    }

    public ValueCallback getEnd() {
        return end;
    }

    public ValueCallback getOffset() {
        return offset;
    }

    public ValueCallback getStart() {
        return start;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }
}
