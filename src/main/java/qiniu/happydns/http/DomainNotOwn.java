package qiniu.happydns.http;

import qiniu.happydns.DnsException;

/**
 * Carries no message or cause; only its type identifies it.
 */
public class DomainNotOwn extends DnsException {
    public DomainNotOwn() {
        super();
    }
}
