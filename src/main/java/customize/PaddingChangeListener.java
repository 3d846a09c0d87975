package customize;

/** A slider callback; the int picks the case (7: the icon-padding page). */
public final class PaddingChangeListener implements IconPaddingSlider.OnIconPaddingChange {
    public final Object target;
    public final int kind;

    public PaddingChangeListener(Object target, int kind) {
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
