/*
 * Serializable holder for registration fields, each starting as an empty string, so it can be
 * passed between screens.
 */
package v4.main.Account;

import java.io.Serializable;

public class RegisterInfoObject implements Serializable {
    String email       = "";
    String password    = "";
    String name        = "";
    String photo       = "";
    String birthday    = "";
    String gender      = "";
    String country     = "";
    String city        = "";
    String zone        = "";
    String invitecode  = "";
}
