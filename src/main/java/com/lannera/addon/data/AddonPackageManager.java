package com.lannera.addon.data;

import android.content.Intent;
import android.database.SQLException;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.lannera.api.facade.AddonFacade;
import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.App;
import com.lannera.app.model.TextLayer;
import com.lannera.common.db.DbManager;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps addon packages in sync across the server, the local database and each package's image
 * folder.
 */
public class AddonPackageManager {

    private AddonPackageManager() {

    }

    /**
     * Lazily creates the single shared instance; the lock is taken only while it is still null.
     */
    public static AddonPackageManager getInst() {
        if (instance == null) {
            synchronized (AddonPackageManager.class) {
                if (instance == null) {
                    instance = new AddonPackageManager();
                }
            }
        }
        return instance;
    }


    private static volatile AddonPackageManager instance;

    /**
     * 获取商城中的配件包，需要联网
     *
     */
    public List<AddonPackage> getStatedPackages(int packageType) {
        List<AddonPackage> pkgs = fetchPackagesFromNet(packageType);
        List<AddonPackage> internals = queryPackagesFromDb(packageType, false);
        if (internals == null || internals.size() == 0) {
            return pkgs;
        }
        for (AddonPackage pkg : pkgs) {
            if (internals.contains(pkg)) {
                pkg.setStatus("DOWNLOADED");
            }
        }
        return pkgs;
    }

    /**
     * Returns null when the RPC reports failure. Exceptions from the call are not caught here.
     */
    public Addon getAddonFromNT(long addonId) {
        BaseResponse<Addon> response = RPCUtil.getRpcProxy(AddonFacade.class).getAddon(addonId);
        if (!response.isSuccess()) {
            return null;
        }
        return response.getData();
    }

    /**
     * A hot package is fetched by its type, any other by its id sent as a string. Returns null on
     * a failed response or any exception.
     */
    public List<Addon> getAddonFromNT(AddonPackage pkg) {
        List<Addon> addons = null;
        try {
            BaseResponse<List<Addon>> response;
            if (!pkg.isHot()) {
                response = RPCUtil.getRpcProxy(AddonFacade.class).getAddons(pkg.getId() + "");
            } else {
                response = RPCUtil.getRpcProxy(AddonFacade.class).getHotAddons(pkg.getType());
            }
            if (!response.isSuccess()) {
                return null;
            }
            addons = response.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addons;
    }

    /**
     * 获取配件包
     *
     * @param packageType 配件包类型
     */
    public List<AddonPackage> getPackageFromDB(int packageType, boolean includeDownloaded) {
        List<AddonPackage> pkgs = queryPackagesFromDb(packageType, includeDownloaded);
        if (pkgs != null) {
            Collections.sort(pkgs);
        }
        if (pkgs == null) {
            pkgs = new ArrayList<AddonPackage>();
            AddonPackage hot = new AddonPackage();
            hot.setHot(true);
            pkgs.add(hot);
        }
        return pkgs;
    }


    private List<Addon> queryAddonsFromDb(AddonPackage pkg) {
        try {
            Dao<Addon, Integer> dao = DbManager.getDbManager().getAddonDao();

            return dao.queryForEq("packageId", pkg.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With includeDownloaded, this matches type plus status DOWNLOADED, so hot packages are
     * included. Otherwise it matches type plus hot=false, whatever the stored status. Any stored
     * row counts as downloaded, so the status is set in memory. Returns null on a database error.
     */
    private List<AddonPackage> queryPackagesFromDb(int packageType, boolean includeDownloaded) {
        try {
            Dao<AddonPackage, Integer> dao = DbManager.getDbManager().getAddonPkgDao();
            List<AddonPackage> pkgs;

            Map<String, Object> conditions = new HashMap<String, Object>();
            conditions.put("type", packageType);
            if (includeDownloaded) {
                conditions.put("status", "DOWNLOADED");
            } else {
                conditions.put("hot", false);
            }
            pkgs = dao.queryForFieldValues(conditions);

            for (AddonPackage pkg : pkgs) {
                pkg.setStatus("DOWNLOADED");
            }

            return pkgs;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hot packages get a mall entry inserted at index 0. Its first constructor argument is 0 for
     * type 1 and 2 for every other type.
     */
    public List<Addon> getAddon4Tool(AddonPackage pkg) {
        List<Addon> addons = queryAddonsFromDb(pkg);
        //确保商城在最前面
        if (1 == pkg.getType()) {

            if (pkg.isHot()) {
                Addon malEntry = new Addon(0, pkg.getId(), "", "");
                malEntry.setMall(true);
                addons.add(0, malEntry);
            }
        } else {
            if (pkg.isHot()) {
                Addon malEntry = new Addon(2, pkg.getId(), "", "");
                malEntry.setMall(true);
                addons.add(0, malEntry);
            }
        }
        return addons;
    }


    private boolean deleteAddonsFromDb(int packageId) {
        try {
            Dao<Addon, Integer> dao = DbManager.getDbManager().getAddonDao();
            // Rows are loaded first and then deleted as a list.
            List<Addon> addons = dao.queryForEq("packageId", packageId);//delete by criteria
            dao.delete(addons);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * createOrUpdate lets a re-save overwrite existing rows instead of adding duplicates. The
     * first failure stops the loop, and rows already written stay.
     */
    private boolean saveAddonsToDB(List<Addon> addons) {
        try {
            Dao<Addon, Integer> aDao = DbManager.getDbManager().getAddonDao();
            for (Addon addon : addons) {
                aDao.createOrUpdate(addon);
            }
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Addon rows are deleted before the package row. Database errors are only printed.
     */
    private void deletePackageRecords(final int pkgId) {
        try {
            DbManager dbm = DbManager.getDbManager();
            Dao<Addon, Integer> aDao = dbm.getAddonDao();
            List<Addon> addons = aDao.queryForEq("packageId", pkgId);
            aDao.delete(addons);

            Dao<AddonPackage, Integer> pDao = dbm.getAddonPkgDao();
            List<AddonPackage> pkgs = pDao.queryForEq("id", pkgId);
            pDao.delete(pkgs);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The download date is refreshed on every save, including repeated saves of the same package.
     */
    public boolean savePackageToDB(AddonPackage pkg) {
        try {
            Dao<AddonPackage, Integer> pDao = DbManager.getDbManager().getAddonPkgDao();
            pkg.setDownloadDate(System.currentTimeMillis());
            pDao.createOrUpdate(pkg);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void deleteAddonFolder(int packageId) {
        FileUtils.getInst().removeAddonFolder(packageId);
    }

    /**
     * The null icon entry is dropped before downloading. The first failed image stops and returns
     * false; the package, its rows and its saved images stay.
     */
    private boolean saveImages(AddonPackage pkg, List<Addon> addons) {
        Set<String> urls = collectImageUrls(pkg, addons);
        urls.remove(null);
        for (String url : urls) {
            boolean succc = FileUtils.getInst().saveBmpToFolder(pkg.getId(), url);
            if (!succc) {
                return false;
            }
        }
        return true;
    }

    /**
     * A progress broadcast goes out after each image. For example, 3 of 8 gives 3*100/8 = 37
     * percent. The division only runs inside the loop, so imageCount is at least 1 there. Status
     * becomes DOWNLOADED and the package is saved again only after every image succeeds.
     */
    private boolean downloadImages(AddonPackage pkg, List<Addon> addons) {
        Set<String> urls = collectImageUrls(pkg, addons);
        urls.remove(null);
        pkg.setDownloadedCount(0);
        pkg.setImageCount(urls.size());
        for (String url : urls) {
            boolean succ = FileUtils.getInst().saveBmpToFolder(pkg.getId(), url);
            if (!succ) {
                removePackage(pkg.getId());
                return false;
            }
            pkg.setDownloadedCount(pkg.getDownloadedCount() + 1);

            Intent intent = new Intent("BRAODCAST_ADDON_DOWNLOAD");
            intent.putExtra("pkgId", pkg.getId());
            intent.putExtra("BRAODCAST_ADDON_DOWNLOAD", pkg.getDownloadedCount() * 100 / pkg.getImageCount());
            App.getApp().sendBroadcast(intent);
        }
        pkg.setStatus("DOWNLOADED");
        return savePackageToDB(pkg);
    }

    /**
     * A set, so images shared by several addons are fetched once. It may hold null from a package
     * without an icon.
     */
    private Set<String> collectImageUrls(AddonPackage pkg, List<Addon> addons) {
        Set<String> urls = new HashSet<String>();
        urls.add(pkg.getIcon());
        for (Addon a : addons) {
            urls.addAll(collectImageNames(a));
        }
        return urls;
    }

    /**
     * Category 0 addons also contribute the file names of their "img" text layers. Nulls are
     * removed before returning.
     */
    private Set<String> collectImageNames(Addon a) {
        Set<String> names = new HashSet<String>();

        names.add(a.getSampleImage());
        names.add(a.getIcon());

        if (a.getCategory() == 0) {
            List<TextLayer> layers = a.getLayoutObj();
            if (layers != null) {
                for (TextLayer layer : layers) {
                    if ("img".equals(layer.getCategory())) {
                        names.add(layer.getFileName());
                    }
                }
            }
        }
        names.remove(null);
        return names;
    }

    /**
     * 保存配件包，仅套装存进数据库即可，但是不完整的配件包不可存入数据库，否则无法再次下载
     */
    public boolean saveAddonPackage(AddonPackage pkg, List<Addon> addons) {
        boolean success;
        if (savePackageToDB(pkg) && saveAddonsToDB(addons)) {
            success = downloadImages(pkg, addons);
            if (success) {
                Intent intent = new Intent("BRAODCAST_ADDON_DOWNLOAD");
                intent.putExtra("pkgId", pkg.getId());
                intent.putExtra("BRAODCAST_ADDON_DOWNLOAD", 100);
                App.getApp().sendBroadcast(intent);
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * The image folder is removed before the database records.
     */
    public void removePackage(int pkgId) {
        deleteAddonFolder(pkgId);
        deletePackageRecords(pkgId);
    }

    /**
     * If no hot package is stored yet, it is seeded from the preinstall assets and looked up
     * again. Stored addons are replaced only after all new images are saved, so a failed download
     * keeps the old list.
     */
    public void updateHotPkg(int packageType) {
        AddonPackage pkg = findHotPackage(packageType);
        if (pkg == null && initAddonPackage(packageType)) {
            pkg = findHotPackage(packageType);
            if (pkg == null) {
                LogUtil.appError("初始化热门包错误，很严重的异常！！！！！！！！！！");
                return;
            }
        }
        List<Addon> addons = getAddonFromNT(pkg);
        if (addons != null) {
            for (Addon a : addons) {
                a.setPackageId(pkg.getId());
            }
            if (saveImages(pkg, addons)) {
                deleteAddonsFromDb(pkg.getId());
                saveAddonsToDB(addons);
            }
        }
    }

    /**
     * 初始化热门包
     *
     * @param packageType 衣橱/娃屁股
     */
    public boolean initAddonPackage(int packageType) {
        // Type 0 reads the "wp" asset and any other type reads "st". Each package is cleared first,
        // so re-running replaces it. The result reflects database saves only; image failures do
        // not change it.
        boolean success = true;
        List<AddonPackage> pkgs = readPreinstallPackages(packageType == 0 ? "wp" : "st");
        for (AddonPackage pkg : pkgs) {
            removePackage(pkg.getId());
            List<Addon> addons = readPreinstallAddons(pkg);
            pkg.setStatus("DOWNLOADED");
            if (!(savePackageToDB(pkg) && saveAddonsToDB(addons))) {
                success = false;
            }
            saveImages(pkg, addons);
        }
        return success;
    }

    /**
     * A missing or empty asset yields an empty list, not null.
     */
    private List<Addon> readPreinstallAddons(AddonPackage pkg) {
        String json = FileUtils.getInst().readFromAsset("preinstall/" + pkg.getId() + ".json");
        List<Addon> addons;
        if (StringUtils.isEmpty(json)) {
            addons = new ArrayList<Addon>();
        } else {
            addons = JSON.parseArray(json, Addon.class);
        }
        return addons;
    }

    /**
     * A missing or empty asset yields an empty list, not null.
     */
    private List<AddonPackage> readPreinstallPackages(String jsonRes) {
        String json = FileUtils.getInst().readFromAsset("preinstall/" + jsonRes + ".json");
        List<AddonPackage> pkgs;
        if (StringUtils.isEmpty(json)) {
            pkgs = new ArrayList<AddonPackage>();
        } else {
            pkgs = JSON.parseArray(json, AddonPackage.class);
        }
        return pkgs;
    }

    /**
     * Requests each non-blank image name of the addon; the returned images are not kept here.
     */
    public void loadAddonImage(Addon addon) {
        Set<String> names = collectImageNames(addon);
        for (String name : names) {
            if (StringUtils.isNotBlank(name)) {
                FileUtils.getInst().getAddonImage(addon.getPackageId(), name);
            }
        }
    }

    /**
     * Never returns null on failure: a failed response or any exception yields an empty list.
     */
    private List<AddonPackage> fetchPackagesFromNet(int packageType) {
        List<AddonPackage> pkgs;
        try {
            BaseResponse<List<AddonPackage>> response = RPCUtil.getRpcProxy(AddonFacade.class)
                    .getPackages(packageType);
            if (!response.isSuccess()) {
                pkgs = new ArrayList<AddonPackage>();
            } else {
                pkgs = response.getData();
            }
        } catch (Exception e1) {
            pkgs = new ArrayList<AddonPackage>();
        }
        return pkgs;
    }

    /**
     * Returns the first hot package among downloaded ones, or null if there is none. On a database
     * error this returns the blank placeholder from getPackageFromDB.
     */
    private AddonPackage findHotPackage(int packageType) {
        List<AddonPackage> pkgs = getPackageFromDB(packageType, true);
        AddonPackage pkg = null;
        for (AddonPackage p : pkgs) {
            if (p.isHot()) {
                pkg = p;
                break;
            }
        }
        return pkg;
    }


}
