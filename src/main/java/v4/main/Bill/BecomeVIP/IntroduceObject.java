package v4.main.Bill.BecomeVIP;

import java.io.Serializable;

/**
 * Serializable so it can travel in fragment arguments.
 */
public class IntroduceObject implements Serializable {
    String title = "";
    String description = "";
    int drawable = -1;
}
