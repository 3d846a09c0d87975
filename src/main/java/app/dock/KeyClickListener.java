/*
 * Click listener whose action code, fixed at construction, picks one launcher operation: delete
 * the last dial-field character, open the menu or the options, expand the sliding panel, or switch
 * the view pager to page 0, 1 or 2. Codes outside 0 to 6 do nothing.
 */
package app.dock;

import android.view.View;

import core.ViewUtils;
import com.lwsipl.striplauncher3.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public final class KeyClickListener implements View.OnClickListener{
    public final int action;

    public KeyClickListener(int action){
        this.action=action;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int length = DockLayout.dialField.getText().length();
                // The length check keeps an empty field from getting a delete range of -1 to 0.
                if(length>0) {
                    DockLayout.dialField.getText().delete(length - 1, length);
                }
                break;
            }
            case 1: {
                ViewUtils.showMenu();
                break;
            }
            case 2: {
                Launcher.instance.slidingPanel.setPanelState(PanelState.EXPANDED);
                break;
            }
            case 3: {
                ViewUtils.showOptions();
                break;
            }
            case 4: {
                Launcher.instance.viewPager.setCurrentItem(0);
                break;
            }
            case 5: {
                Launcher.instance.viewPager.setCurrentItem(1);
                break;
            }
            case 6: {
                Launcher.instance.viewPager.setCurrentItem(2);
                break;
            }
        }
    }
}
