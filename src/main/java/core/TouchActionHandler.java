/*
 * Turns a View's raw touch stream into higher-level callbacks. Each event first reaches the
 * onTouch(MotionEvent) hook, then the GestureDetector, whose listener routes what it recognises to
 * the empty hooks below.
 */
package core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gesture base of the widgets and pages: every raw event goes to onTouch(MotionEvent), then
 * a GestureDetector turns the stream into a long press, a fling in one of four directions, or a
 * double tap (onTap). Subclasses override the callbacks they act on.
 */
public abstract class TouchActionHandler implements View.OnTouchListener {
    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;
    public final GestureDetector detector;

    public TouchActionHandler(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the first touch keeps the later events of the gesture coming,
                // without which no long press, fling or double tap could be recognised.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                TouchActionHandler.this.onLongPress();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling without its starting event; that case is ignored
                // and not consumed.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The larger component picks the axis, and both distance and speed along it must
                // reach 100 px and 100 px/s. For example dx = -150, dy = 40, velocityX = -300
                // calls onSwipeLeft, while dx = 80 fails the distance test.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dx > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                } else {
                    if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                        return false;
                    }
                    if (dy > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onTouch(event);
        // The detector's answer becomes whether the event was consumed, so a down, which onDown
        // accepts, is consumed.
        return detector.onTouchEvent(event);
    }

    public void onTouch(MotionEvent event) {
    }

    public void onLongPress() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeDown() {
    }

    public void onTap() {
    }
}
