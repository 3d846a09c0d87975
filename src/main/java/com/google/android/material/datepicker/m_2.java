package com.google.android.material.datepicker;

import android.view.View;

import customize.PageHost;

/** The app's own click listener; the int picks the case (6: a tap on a theme preview). */
public final class m_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((PageHost) target).onPreviewClicked();
                break;
        }
    }
}
