package com.lannera.app.camera.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens the add-on detail screen for the tapped row and passes the package along with its task's
 * list type.
 */
class StorePackageClickListener implements AdapterView.OnItemClickListener
{
    final LoadPackagesTask owner;

    StorePackageClickListener(LoadPackagesTask paramLoadPackagesTask)
    {
        this.owner = paramLoadPackagesTask;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        Intent localIntent = new Intent(this.owner.activity, AddonDetailActivity.class);
        // The position indexes packages directly, so that list must match the adapter's rows in
        // order and count.
        localIntent.putExtra("ADDON_PKG", (Serializable)this.owner.activity.packages.get(paramInt));
        localIntent.putExtra("type", this.owner.packageType);
        this.owner.activity.startActivity(localIntent);
    }
}
