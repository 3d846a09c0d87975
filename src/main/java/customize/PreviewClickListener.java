package customize;

import android.view.View;

/** A click listener; the int picks the case (6: a tap on a theme preview). */
public final class PreviewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PreviewClickListener(Object target, int kind) {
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
