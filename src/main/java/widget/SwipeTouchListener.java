package widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Allow to handle the Swipe gesture.
 */
public abstract class SwipeTouchListener implements View.OnTouchListener {
   private final GestureDetector detector;

   public SwipeTouchListener(Context context) {
      detector = new GestureDetector(context, new SwipeGestureListener());
   }

   /**
    * Every event goes to the detector; onDown returning true is what keeps the rest of the gesture
    * coming.
    */
   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return detector.onTouchEvent(event);
   }

   public abstract void onSwipeRight();

   public abstract void onSwipeLeft();

   public abstract void onSingleTap();

   /**
    * Named with a trailing 2 so it does not clash with GestureDetector's onDoubleTap inside the
    * inner listener.
    */
   public abstract void onDoubleTap2();

   private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
      /**
       * Both thresholds are in raw pixels, pixels per second for the velocity; they are not scaled
       * by screen density.
       */
      private static final int SWIPE_DISTANCE_THRESHOLD = 100;
      private static final int SWIPE_VELOCITY_THRESHOLD = 100;

      @Override
      public boolean onDown(MotionEvent e) {
         return true;
      }

      @Override
      public boolean onDoubleTap(MotionEvent e) {
         SwipeTouchListener.this.onDoubleTap2();
         return super.onDoubleTap(e);
      }

      @Override
      public boolean onSingleTapConfirmed(MotionEvent e) {
         SwipeTouchListener.this.onSingleTap();
         return super.onSingleTapConfirmed(e);
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
         // The framework may deliver a null down event; with no start point, no swipe can be
         // measured.
         if (e1 == null) return false;
         float distanceX = e2.getX() - e1.getX();
         float distanceY = e2.getY() - e1.getY();
         // Counts only mostly-horizontal flings that pass both the distance and velocity
         // thresholds; vertical flings return false.
         if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
            if (distanceX > 0) {
               SwipeTouchListener.this.onSwipeRight();
            } else {
               SwipeTouchListener.this.onSwipeLeft();
            }
            return true;
         }
         return false;
      }
   }

}
