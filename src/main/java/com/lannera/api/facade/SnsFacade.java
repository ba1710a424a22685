/*
 * Declares the social-graph remote calls: following and unfollowing a user, and paged lists of a
 * user's followers, a user's followings and a feed's likers. All five use GET, and every argument,
 * including the paging values, is passed into the path as a String.
 */
package com.lannera.api.facade;

import com.lannera.api.vo.PersonInfoItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface SnsFacade {
    @OperationType(value = "/api/follow/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<String> follow(String userId);  //! 关注

    @OperationType(value = "/api/unfollow/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<String> unfollow(String userId);  //! 取消关注

    @OperationType(value = "/api/parents/%s/followers?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<PersonInfoItem>> queryFollower(String userId, String from, String size);

    @OperationType(value = "/api/parents/%s/followings?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<PersonInfoItem>> queryFollowing(String userId, String from, String size);

    /**
     * Likers page by page number, while the follower and following lists take a from offset.
     */
    @OperationType(value = "/api/feeds/%s/likers?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<PersonInfoItem>> queryLikers(String feedId, String page, String size);
}
