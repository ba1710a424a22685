/*
 * Declares the feed-related remote calls: posting feeds of four kinds, reading a baby's feeds,
 * comments, likes, follows, activities, and the following and featured streams. The four uploads
 * post to /api/feeds/type/1 to 4, with one body type each, and give the annotation only its path.
 * Reads page either by from and size or by page and size, depending on the call. The following and
 * featured streams each come in two forms that share a path and differ only in cacheTime, 3000
 * against 3600000, so callers choose by how stale a result may be.
 */
package com.lannera.api.facade;

import com.lannera.api.request.CommentRequest;
import com.lannera.api.request.GrowReq;
import com.lannera.api.request.VaccineReq;
import com.lannera.api.vo.ActivityItem;
import com.lannera.api.vo.AddonFeedsItem;
import com.lannera.api.vo.Comment;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedItemDetail;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.api.vo.GrowItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface FeedFacade {
    @OperationType("/api/feeds/type/1")
    BaseResponse<FeedItem> uploadImage(final FeedItem feedimage); //! 上传图片日志

    @OperationType("/api/feeds/type/3")
    BaseResponse<String> uploadVaccine(final VaccineReq vaccine); //! 上传疫苗接种

    @OperationType("/api/feeds/type/2")
    BaseResponse<GrowItem> uploadGrow(final GrowReq req); //! 上传身高、体重

    @OperationType("/api/feeds/type/4")
    BaseResponse<FeedItem> batchUploadImage(final FeedItem feedimage); //! 批量上传图片日志

    /**
     * babyId fills the first path segment and pulltime the second; from and size then fill the
     * query.
     */
    @OperationType(value = "/api/babies/%s/feeds/%s?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<FeedItemDetail>> queryDailyFeeds(String babyId, String pulltime, int from, int size); //! 宝贝日志详细信息

    @OperationType(value = "/api/babies/%s/feeds/summary?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<FeedTimeLineItem>> queryBabyFeeds(String babyId, String from, String size);  //! 宝贝TimeLineFeed

    /**
     * Pages by page number, unlike the feed lists here that take a from offset.
     */
    @OperationType(value = "api/feeds/%s/comments?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<Comment>> getComments(long feedId, int page, int size);  //! 日志评论列表

    @OperationType(value = "/api/babies/%s/weightHeightHistories", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<GrowItem>> queryGrowHis(String babyId); //!  成长历史记录

    /**
     * deleteFeed removes one feed by id with DELETE; deleteFeeds below instead sends its query
     * string through q with the default verb.
     */
    @OperationType(value = "/api/feeds/%s", reqType = RequestType.DELETE, hasRestfulParams = true)
    BaseResponse<String> deleteFeed(String feedId); //! 删除单条日志

    @OperationType(value = "/api/feeds/delete?q=%s", hasRestfulParams = true)
    BaseResponse<String> deleteFeeds(String query); //! 删除日志

    /**
     * addonId fills the path segment, and the result is a single AddonFeedsItem rather than a
     * list.
     */
    @OperationType(value = "api/feeds/addon/%s?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<AddonFeedsItem> getAddonFeeds(long addonId,int from, int size);  //! addon下的日志

    @OperationType(value = "api/feeds/tag/%s?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<AddonFeedsItem> getTagFeeds(long tagId,int from, int size);  //! tag下的日志

    @OperationType(value = "api/feeds/comments", hasRestfulParams = true)
    BaseResponse<Comment> sendFeed(CommentRequest comment);

    /**
     * feedId fills the first slot and commentId the second.
     */
    @OperationType(value = "api/feeds/%s/comments/%s", reqType = RequestType.DELETE, hasRestfulParams = true)
    BaseResponse<String> removeComment(long feedId, long commentId);

    /**
     * Liking and cancelling a like use two separate paths rather than a DELETE on the likers path.
     */
    @OperationType(value = "api/feeds/%s/likers/cancel", hasRestfulParams = true)
    BaseResponse<String> doCancelLike(long feedId);

    @OperationType(value = "api/feeds/%s/likers", hasRestfulParams = true)
    BaseResponse<String> doLike(long feedId);

    /**
     * Hits the follow path that SnsFacade.follow also uses, and both calls use GET.
     */
    @OperationType(value = "api/follow/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<String> doFollow(long userId);

    @OperationType(value = "api/feeds/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<FeedItemDetail> getFeed(long feedId);

    @OperationType(value = "api/activities?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<ActivityItem>> getActivitys(int page,  int size);

    /**
     * activityId is an int here, while the feed and addon ids in most other calls in this
     * interface are longs.
     */
    @OperationType(value = "/api/activities/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<ActivityItem> queryActivityById(int activityId);

    @OperationType(value = "api/feeds/following?size=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000L)
    BaseResponse<List<FeedItemDetail>> getFollows(int size);

    /**
     * Adds a feedId to the query beside size, whereas getFollows above sends size alone.
     */
    @OperationType(value = "api/feeds/following?feedId=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000L)
    BaseResponse<List<FeedItemDetail>> getFollowsWithFeed(long feedId, int size);

    /**
     * The feedId argument fills the from slot, followed by size and city.
     */
    @OperationType(value = "api/feeds/featured?from=%s&size=%s&city=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3000L)
    BaseResponse<List<FeedItemDetail>> getFeatureds(long feedId, int size, String city);

    @OperationType(value = "api/feeds/following?size=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000L)
    BaseResponse<List<FeedItemDetail>> getCachedFollows(int size);

    @OperationType(value = "api/feeds/following?feedId=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000L)
    BaseResponse<List<FeedItemDetail>> getCachedFollowsWithFeed(long feedId, int size);

    @OperationType(value = "api/feeds/featured?from=%s&size=%s&city=%s", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000L)
    BaseResponse<List<FeedItemDetail>> getCachedFeatureds(long feedId, int size, String city);
}
