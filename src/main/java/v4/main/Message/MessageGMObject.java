package v4.main.Message;

import java.io.Serializable;

public class MessageGMObject implements Serializable {


    /**
     * Milliseconds. Controller sorts the list by this value, newest first.
     */
    public long update_time=0;
}
