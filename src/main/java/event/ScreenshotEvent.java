package event;

/**
 * Posted through RxBus to ask the live room to capture its window as a screenshot; it carries no data.
 */
public class ScreenshotEvent {
}
