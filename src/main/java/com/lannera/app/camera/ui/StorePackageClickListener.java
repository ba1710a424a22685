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

    StorePackageClickListener(LoadPackagesTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(this.owner.activity, AddonDetailActivity.class);
        // The position indexes packages directly, so that list must match the adapter's rows in
        // order and count.
        intent.putExtra("ADDON_PKG", (Serializable)this.owner.activity.packages.get(position));
        intent.putExtra("type", this.owner.packageType);
        this.owner.activity.startActivity(intent);
    }
}
