/*
 * Toggles one addon package between downloaded and not downloaded when its row's action button is
 * tapped. A DOWNLOADED package is reset, removed through AddonPackageManager, marked UNDOWNLOAD
 * and its button relabelled at once; any other status disables the button and starts an
 * AddonDownloadThread, which does the fetch and the save.
 */
package com.lannera.app.camera.ui.adapter;

import android.view.View;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.AddonPackage;

class AddonDownloadClickListener implements View.OnClickListener {
    final AddonPackageAdapter adapter;
    private final AddonPackage addonPackage;
    private final AddonPackageViewHolder holder;

    AddonDownloadClickListener(AddonPackageAdapter adapter, AddonPackage addon, AddonPackageViewHolder holder) {
        this.adapter = adapter;
        this.addonPackage = addon;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //如果下载按钮之前的状态是已经下载，则点击后，清除包，更新数据
        if("DOWNLOADED".equals(addonPackage.getStatus())){
            addonPackage.reset();
            AddonPackageManager.getInst().removePackage(addonPackage.getId());
            // The status string is set by hand so that the adapter's next getView pass shows the
            // download label for this package.
            addonPackage.setStatus("UNDOWNLOAD");
            holder.actionButton.setText("下载");
            holder.actionButton.setSelected(false);
        }else{
            //否则就是下载
            holder.actionButton.setText("下载中");
            holder.actionButton.setSelected(false);
            // With clicks disabled, a second tap cannot start another download thread for the same
            // package while this one runs.
            holder.actionButton.setClickable(false);

            //开启一个独立线程进行下载并存储
            AddonDownloadThread addonDownloadThread = new AddonDownloadThread(this, addonPackage);
            addonDownloadThread.start();
        }
    }
}
