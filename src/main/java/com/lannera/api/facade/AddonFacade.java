/*
 * Declares the remote calls for tags, addon packages and addons. Each method is bound by its
 * OperationType annotation to a server path and verb, and where hasRestfulParams is set, the
 * method's arguments fill the path's %s slots in order. The first three calls carry a cacheTime
 * and the last three set none.
 */
package com.lannera.api.facade;

import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.api.vo.TagItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface AddonFacade {

    @OperationType(value = "/api/tags/recommend", reqType = RequestType.GET, cacheTime = 300000L)
    BaseResponse<List<TagItem>> getHotTags();  //! 热门标签

    @OperationType(value = "/api/addonpackages/type/%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 300000L)
    BaseResponse<List<AddonPackage>> getPackages(int type);  //! 活动包

    /**
     * The cacheTime here is 3000000, ten times the 300000 used by the two calls above.
     */
    @OperationType(value = "/api/addons/type/%s/hot", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000000L)
    BaseResponse<List<Addon>> getHotAddons(int type); //! 热门活动

    @OperationType(value = "/api/addons/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<Addon> getAddon(long addonid); //! 活动详情

    @OperationType(value = "/api/addonpackages/%s/addons", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<Addon>> getAddons(String packageid); //! 套餐中的活动

    /**
     * The three arguments fill keywords, from and size in that order, and all three are passed as
     * strings.
     */
    @OperationType(value = "/api/tags/search?keywords=%s&from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<TagItem>> searchTags(String tag, String from, String size); //! 标签搜索
}
