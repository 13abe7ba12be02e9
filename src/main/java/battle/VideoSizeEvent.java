package battle;

/**
 * Carries two ints fixed at construction; no setters change them.
 */
public class VideoSizeEvent {
  private int first;
  private int second;

  public int getSecond() {
    return second;
  }

  public int getFirst() {
    return first;
  }

  public VideoSizeEvent(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
