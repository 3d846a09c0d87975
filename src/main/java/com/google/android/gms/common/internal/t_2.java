package com.google.android.gms.common.internal;

import customize.IconPaddingSlider;
import customize.SettingsPanel;

/** The app's own slider callback; the int picks the case (7: the icon-padding page). */
public final class t_2 implements IconPaddingSlider.OnIconPaddingChange {
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onIconPaddingChange(float padding) {
        switch (kind) {
            case 7:
                ((SettingsPanel) target).onIconPaddingChanged(padding);
                break;
        }
    }
}
