package ishow.room_v2.event;

/** Asks the streaming controller to switch between the front and back camera. */
public class SwitchCameraEvent {
}
