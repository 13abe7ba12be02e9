package v4.main.Interest;

import java.io.Serializable;

/**
 * Passed between activities as a Serializable intent extra, so every field must stay serializable.
 */
public class InterestObj implements Serializable {
    public String no = "";
    public String nickname = "";
    public String gender = "F";
    public String img = "";
    public String age = "";
    public String from = "";
    public String job = "";
    int rookie = 0;
}
