package k6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.holder.ClickAction;
import sections.PageSection;

/**
 * The app list: one row per launchable app, by label. items holds the package names in row
 * order. With no bindType (the all-apps panel) a tap launches the app (ClickAction 1); with a
 * widget type (the bind-an-app picker, shown in its dialog) a tap binds the app to that widget
 * (ClickAction 3, ItemTask mode 1).
 */
public final class ItemListHost {
    public final String bindType;
    public final List<String> items = new ArrayList<>();
    public final List<ResolveInfo> apps;
    public final ScrollView view;
    public Dialog dialog;

    public ItemListHost(Context context, String bindType) {
        this.bindType = bindType;
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        apps = pm.queryIntentActivities(main, 0);
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ResolveInfo app : apps) {
            TextView row = PageSection.createRow(app.loadLabel(pm).toString());
            row.setOnClickListener(new ClickAction(items.size(), bindType == null ? 1 : 3, this));
            items.add(app.activityInfo.packageName);
            list.addView(row);
        }
        view = new ScrollView(context);
        view.addView(list);
    }
}
