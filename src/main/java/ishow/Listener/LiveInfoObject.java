package ishow.Listener;

import java.io.Serializable;

/**
 * All fields are static, so they are shared process-wide and are not written when an instance is
 * serialized.
 */
public class LiveInfoObject implements Serializable {
    public static int liveMode;//直播模式
    public static int liveStatus;
    public static int liveLevel;//主播等级
    public static boolean hasLiveInfo;//判断是否已经获取了开播信息
}
