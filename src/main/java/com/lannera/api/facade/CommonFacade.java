/*
 * Declares shared remote calls for device registration, push settings, the upload token, discovery
 * content, and user or tag search. /api/settings serves both updatePush, which sends a SettingVO
 * with the default verb, and getPushSetting, which reads one back with GET. queryDiscovery and
 * queryCachedDiscovery share one path and differ only in cacheTime, 3000 against 3600000.
 */
package com.lannera.api.facade;

import com.lannera.api.request.DeviceToken;
import com.lannera.api.vo.DiscoveryModel;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.SettingVO;
import com.lannera.api.vo.TagItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface CommonFacade {
    /**
     * devices and deviceToken send the same DeviceToken body to two different paths.
     */
    @OperationType(value = "/api/devices")
    BaseResponse<String> devices(final DeviceToken token);//! 设备

    @OperationType(value = "/api/deviceToken")
    BaseResponse<String> deviceToken(final DeviceToken token);//！设备Token

    @OperationType(value = "/api/settings")
    BaseResponse<String>updatePush(final SettingVO setting);  //! 设置推送

    @OperationType(value = "/api/settings",reqType = RequestType.GET)
    BaseResponse<SettingVO> getPushSetting();  //! 获取推送设置

    @OperationType(value = "/api/qiniu/token/childhood",reqType = RequestType.GET)
    BaseResponse<String> getUploadToken();

    @OperationType(value = "/api/discovery?city=%s",reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000L)
    BaseResponse<DiscoveryModel> queryDiscovery(String city);

    @OperationType(value = "/api/discovery?city=%s",reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000L)
    BaseResponse<DiscoveryModel> queryCachedDiscovery(String city);

    @OperationType(value = "/api/parents/search?keywords=%s&from=%s&size=%s",reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<PersonInfoItem>> searchUserList(String keyword, int from, int size);

    /**
     * Uses the same path template as AddonFacade.searchTags, but here from and size are ints
     * rather than strings.
     */
    @OperationType(value = "/api/tags/search?keywords=%s&from=%s&size=%s",reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<TagItem>> searchTagList(String keyword, int from, int size);
}
