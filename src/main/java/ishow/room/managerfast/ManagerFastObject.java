package ishow.room.managerfast;

import java.io.Serializable;

public class ManagerFastObject implements Serializable
{
    public String id = "";

    public String msg = "";


    public ManagerFastObject()
    {

    }


    /**
     * Fields start as empty strings; this constructor stores whatever is passed, including null.
     */
    public ManagerFastObject(String id, String msg)
    {
        this.id = id;
        this.msg = msg;
    }
}
