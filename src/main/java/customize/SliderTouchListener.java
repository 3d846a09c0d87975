package customize;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on a slider; the int picks the slider (3: icon padding). A drag moves the slider and
 * keeps the pager from taking it; the lift reports the value.
 */
public final class SliderTouchListener implements View.OnTouchListener {
    public final Object owner;
    public final Object slider;
    public final int kind;

    public SliderTouchListener(Object owner, Object slider, int kind) {
        this.owner = owner;
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 3:
                IconPaddingSlider paddingSlider = (IconPaddingSlider) slider;
                paddingSlider.getParent().requestDisallowInterceptTouchEvent(true);
                paddingSlider.setProgress(event.getX() / paddingSlider.getWidth());
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    paddingSlider.listener.onIconPaddingChange(paddingSlider.getIconPadding());
                }
                return true;
        }
        return false;
    }
}
