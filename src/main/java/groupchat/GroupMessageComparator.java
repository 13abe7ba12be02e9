package groupchat;

import java.util.Comparator;

import v4.main.Message.Group.model.GroupMessage;

/**
 * Orders group messages newest first by message timestamp.
 */
public class GroupMessageComparator implements Comparator {

    /**
     * Descending: a larger msg_ts sorts first, so 200 comes before 100. Equal stamps return 0, and
     * a stable sort keeps them in input order.
     */
    public int compareByTime(GroupMessage m1, GroupMessage m2) {
        if (Long.valueOf(m1.msg_ts) > Long.valueOf(m2.msg_ts)) {
            return -1;
        } else if (Long.valueOf(m1.msg_ts) < Long.valueOf(m2.msg_ts)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareByTime((GroupMessage) arg0, (GroupMessage) arg1);
    }
}
