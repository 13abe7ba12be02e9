/*
 * Pairs a payment type's numeric id with its display name, which defaults to empty.
 */
package v4.main.Bill;

/**
 * One way to pay offered for a product (ptype_id and ptype_nm of the product lists); 112 is
 * Google Play.
 */
public class PayType {
    public int id;
    public String name = "";
}
