package com.elmetra.smart.tv.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brineto.technical.open.entity.Event;
import com.brineto.technical.open.utils.EventBusUtil;
import com.elmetra.smart.tv.entity.PackageAction;
import com.elmetra.smart.tv.view.MainView;
import com.elmetra.smart.tv.widget.CustomHomeView;

/**
 * Turns the system's package added and removed broadcasts into EVENT_TYPE_PACKAGE events for the
 * home screen. An update (a removal and an addition that replace the package) changes no row.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        PackageAction packageAction = new PackageAction();
        packageAction.setPackageName(intent.getData().getSchemeSpecificPart());
        packageAction.setDoAction(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                ? CustomHomeView.PACKAGE_TYPE_ADD : CustomHomeView.PACKAGE_TYPE_REMOVE);
        EventBusUtil.sendEvent(new Event<>(MainView.EVENT_TYPE_PACKAGE, packageAction));
    }
}
