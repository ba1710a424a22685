/*
 * Declares the baby-related remote calls: deleting and updating a baby, reading details and
 * vaccine records, and fetching an invitation code. Each method maps through OperationType to a
 * path, an HTTP verb and an optional cacheTime. getBabyDetail and getCachedBabyDetail hit the same
 * path and differ only in how long a result may be cached, so callers pick one by how fresh the
 * data must be.
 */
package com.lannera.api.facade;

import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.InviteItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.api.vo.VaccinItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface BabyFacade {
    @OperationType(value = "/api/babies/%s", reqType = RequestType.DELETE, hasRestfulParams = true)
    BaseResponse<String> deleteBaby(String babyId); //! 删除宝贝
    @OperationType(value = "/api/babies", reqType = RequestType.PUT)
    BaseResponse<BabyBasicItem> updateBaby(final BabyInfoEditReq babyInfo); //! 更新宝贝信息
    @OperationType(value = "/api/vaccines", reqType = RequestType.GET, cacheTime = 100000L)
    BaseResponse<List<VaccinItem>> queryVaccines(); //! 查询疫苗表

    /**
     * No reqType is set, so the annotation's default verb applies; babyId fills the first slot and
     * relation the second.
     */
    @OperationType(value = "/api/babies/%s/relation/%s/invitation", hasRestfulParams = true)
    BaseResponse<InviteItem> getInviteCode(String babyId, String relation); //! 获取邀请码

    @OperationType(value = "/api/babies/%s/detail", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000L)
    BaseResponse<BabyItem> getBabyDetail(long babyId); //! 宝贝详细信息

    @OperationType(value = "/api/others/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<PersonInfoItem> getOtherInfo(long userId); //! 获取某人的信息

    /**
     * The cacheTime is 3600000000, against 3000 for getBabyDetail above.
     */
    @OperationType(value = "/api/babies/%s/detail", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000000L)
    BaseResponse<BabyItem> getCachedBabyDetail(long babyId);  //! 宝贝详细信息

    @OperationType(value = "/api/feeds/babies/%s/vaccineHistories", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 10000L)
    BaseResponse<List<VaccinItem>> queryVaccinesHistory(String babyid); ///! 已完成的疫苗

}
