package lib.image.crop;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;

public class TouchController {

    /**
     * Forwards every pinch step to the listener as an incremental factor with its focus point.
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if(listener!=null) {
                listener.onScale2(detector.getScaleFactor(),detector.getFocusX(),detector.getFocusY());
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale events for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if(listener!=null) {
                listener.onScaleEnd2();
            }
        }
    }

    class ScrollListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Ignores scrolls when more than one pointer is down or the first pointer is not id 0,
            // so pinches do not also pan.
            if(MotionEventCompat.getPointerId(e2,0)!=0 || MotionEventCompat.getPointerCount(e2)>1)return false;
            if(listener!=null) listener.onScroll2(distanceX,distanceY);
            return true;
        }
    }

    private Context context;
    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private TouchController.TransformListener listener;

    public TouchController(Context context,TransformListener listener){
        this.context = context;
        this.listener=listener;
        this.setupDetectors();
    }

    private void setupDetectors(){
        GestureDetector.OnGestureListener onGestureListener = new ScrollListener();
        gestureDetector = new GestureDetectorCompat(context, onGestureListener);
        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleListener();
        scaleDetector=new ScaleGestureDetector(context,onScaleGestureListener);
    }

    public boolean onTouchEvent(MotionEvent event){
        // The scale detector only sees an event when the gesture detector did not consume it,
        // because of short-circuit evaluation.
        return gestureDetector.onTouchEvent(event)||scaleDetector.onTouchEvent(event);
    }

    /**
     * Receives pan distances, pinch factors with focus points, and the end of a pinch.
     */
    public interface TransformListener{
        void onScroll2(float dx, float dy);
        void onScale2(float scaleFactor, float focusX, float focusY);
        void onScaleEnd2();
    }

}
