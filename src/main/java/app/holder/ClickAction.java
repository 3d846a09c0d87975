/*
 * Dispatches a click to one of three behaviours chosen by the actionType fixed at construction,
 * and reads target and position differently for each. Type 1 and the default both treat target as
 * an ItemListHost and run an ItemTask on the item at position; they differ only in the third
 * argument, 0 versus 1. Type 2 treats target as a PagerAnimationPicker. It stores position as the
 * chosen animation, rebuilds the preview on the shared static pager and starts a repeating timer.
 */
package app.holder;

import app.graphics.PaintHelper;

import android.view.View;

import com.lwsipl.striplauncher3.R;

import java.util.Timer;

import k6.ItemListHost;
import k6.ItemTask;

import l6.PagerAnimationPicker;
import l6.PreviewAdapter;
import l6.RepeatTask;

import core.ScheduledTask;
import core.ViewUtils;

public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int actionType;


    public ClickAction(int position, int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(actionType) {
            case 0:
                PaintHelper.requireTarget(target);
                throw null;
            case 1:
                new ItemTask((ItemListHost)target,
                        ((ItemListHost)target).items.get(position),
                        0).execute(new Void[0]);
                break;
            case 2:
                // Store the chosen pager animation and restart the preview with it.
                PagerAnimationPicker picker = (PagerAnimationPicker)target;
                PreviewAdapter adapter = new PreviewAdapter();
                picker.previewAdapter = adapter;
                PagerAnimationPicker.pager.setAdapter(adapter);
                // The position doubles as the animation number and is also persisted. The
                // transformer lookup below reads back the value just stored, and 9 is only the
                // fallback if none is found.
                picker.animationNumber = position;
                picker.animationChanged = true;
                picker.preferences.putInt(R.string.pref_key__pager_animation_number, position);
                if (PagerAnimationPicker.pager != null) {
                    // Detaching the adapter and attaching it again makes the pager rebuild its
                    // pages from the new preview adapter.
                    PagerAnimationPicker.pager.setAdapter(null);
                    PagerAnimationPicker.pager.setAdapter(picker.previewAdapter);
                }

                PagerAnimationPicker.pager.setPageTransformer(true, ViewUtils.transformerFor(picker.preferences.getInt(R.string.pref_key__pager_animation_number, 9)));
                picker.onAnimationSelected(position);
                // The shared tick counter is reset before the new timer starts. The RepeatTask
                // receives the Timer itself, first runs 200 ms after scheduling and then runs
                // every 1000 ms.
                PagerAnimationPicker.tickCount = 0;
                ScheduledTask tick = new ScheduledTask(picker, 16);
                Timer timer = new Timer();
                timer.schedule(new RepeatTask(tick, timer), 200L, 1000L);
                break;
            default:
                new ItemTask((ItemListHost)target,
                        ((ItemListHost)target).items.get(position),
                        1).execute(new Void[0]);
        }

    }
}
