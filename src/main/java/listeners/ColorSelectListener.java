package listeners;

import customize.ColorSelectorView;
import customize.SettingsPanel;

/**
 * A pick on a settings page's ColorSelectorView; the int picks what it sets on the panel's theme:
 * 1 the background colour, 3 the icon colour, 5 the gradient.
 */
public final class ColorSelectListener implements ColorSelectorView.OnColorSelectListener {
    public final Object panel;
    public final Object selector;
    public final int kind;

    public ColorSelectListener(Object panel, Object selector, int kind) {
        this.panel = panel;
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public void onColorSelected() {
        SettingsPanel settingsPanel = (SettingsPanel) panel;
        String[] colors = ((ColorSelectorView) selector).getSelectedColors();
        switch (kind) {
            case 1:
                settingsPanel.setColor(0, colors[colors.length - 1]);
                break;
            case 3:
                settingsPanel.setColor(1, colors[colors.length - 1]);
                break;
            case 5:
                settingsPanel.setGradient(colors);
                break;
        }
    }
}
