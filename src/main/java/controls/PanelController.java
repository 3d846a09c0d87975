package controls;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.RelativeLayout;

import com.lwsipl.striplauncher3.Launcher;

import java.util.List;

import c5.AppItem;
import k6.ItemListHost;

/**
 * Fills the all-apps container (the sliding panel's area, or a whole page) with the app list, and
 * the launcher's widgetList, the home page's six slots, with the list's first apps.
 */
public final class PanelController {
    public final ItemListHost appList;

    public PanelController(RelativeLayout container) {
        Launcher launcher = Launcher.instance;
        appList = new ItemListHost(container.getContext(), null);
        container.addView(appList.view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The panel lets the list scroll back up instead of collapsing on a downward drag.
        if (launcher.slidingPanel != null) {
            launcher.slidingPanel.setScrollableView(appList.view);
        }
        List widgets = launcher.widgetList;
        PackageManager pm = launcher.getPackageManager();
        for (int i = 0; i < appList.apps.size() && widgets.size() < 6; i++) {
            ResolveInfo info = appList.apps.get(i);
            AppItem app = new AppItem();
            app.type = "ICON";
            app.packageName = info.activityInfo.packageName;
            app.label = info.loadLabel(pm).toString();
            app.icon = info.loadIcon(pm);
            widgets.add(app);
        }
    }
}
