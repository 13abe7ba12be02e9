package v4.main.Bill.IAP;

import java.io.Serializable;

/**
 * Serializable so it can travel in an Intent extra or a Bundle; currency starts empty, not null.
 */
public class IAPObject implements Serializable{
    String currency="";
}
