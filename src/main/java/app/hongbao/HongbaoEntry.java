package app.hongbao;

/**
 * One row of a red envelope's detail: who (member number, nickname, photo) and how many points.
 * For the envelope list itself hongbaoId and raise are filled as well.
 */
public class HongbaoEntry {
    public String hongbaoId;
    public int money;
    public int raise;
    public String userNo;
    public String nickname;
    public String album;
}
