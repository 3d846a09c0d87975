package launcher.ui;

import android.content.Context;

import com.lwsipl.striplauncher3.Launcher;

import core.TouchActionHandler;

/**
 * Gestures on a whole page: kind 0 is the home view, kind 1 any pager page. Swipes and the
 * double tap run the launcher's gesture codes.
 */
public final class PageTouchListener extends TouchActionHandler {
    public final Object owner;
    public final int kind;

    public PageTouchListener(Object owner, Context context, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSwipeUp() {
        Launcher.instance.handleGesture(1);
    }

    @Override
    public void onSwipeLeft() {
        Launcher.instance.handleGesture(2);
    }

    @Override
    public void onSwipeRight() {
        Launcher.instance.handleGesture(3);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.handleGesture(4);
    }

    @Override
    public void onTap() {
        Launcher.instance.handleGesture(5);
    }
}
