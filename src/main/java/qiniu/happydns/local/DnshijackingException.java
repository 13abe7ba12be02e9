package qiniu.happydns.local;

import qiniu.happydns.DnsException;

/**
 * Carries no message or cause; callers tell it apart by type alone.
 */
public class DnshijackingException extends DnsException {
    public DnshijackingException() {
        super();
    }
}
