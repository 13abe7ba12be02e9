package com.prirovio.ttsdk;

import com.prirovio.common.Parameter;
import com.ss.avframework.livestreamv2.core.LiveCore;

public abstract class ParameterHelper {
    protected Parameter mParameter;
    protected LiveCore.Builder mBuilder;

    /**
     * fillParameter runs from this constructor, before subclass fields are assigned, so
     * implementations may use only the builder argument.
     */
    public ParameterHelper(LiveCore.Builder builder) {
        mParameter = new Parameter();
        mBuilder = builder;
        fillParameter(builder);
    }

    /**
     * Returns a copy; edits to it do not change this helper's state until passed back through
     * setParameter.
     */
    public Parameter getParameter() {
        Parameter result = new Parameter();
        mParameter.copyTo(result);
        return result;
    }

    /**
     * A null argument is ignored.
     */
    public void setParameter(Parameter parameter) {
        if(parameter != null)
            parameter.copyTo(mParameter);
    }

    protected abstract void fillParameter(LiveCore.Builder builder);
    protected abstract void setupParameter(Parameter p);
}
