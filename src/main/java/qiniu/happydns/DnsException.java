package qiniu.happydns;

import java.io.IOException;

/**
 * Extends IOException, so any catch of IOException also catches this and its subclasses.
 */
public class DnsException extends IOException {
    public DnsException() {
        super();
    }
}
