/*
 * Declares the message and notice remote calls, all read with GET. The three message lists share
 * one path and differ only in the type segment: 1 for queryCommentMsg, 0 for queryFollowMsg and 2
 * for queryLikeMsg. Each of these three is paged by from and size.
 */
package com.lannera.api.facade;

import com.lannera.api.vo.MessageDetail;
import com.lannera.api.vo.MessageItem;
import com.lannera.api.vo.MessageSummary;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

public interface MessageFacade {

    @OperationType(value = "/api/messages/type/1?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<MessageItem>> queryCommentMsg(int from, int size);

    @OperationType(value = "/api/messages/type/0?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<MessageItem>> queryFollowMsg(int from, int size);

    @OperationType(value = "/api/messages/type/2?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<MessageItem>> queryLikeMsg(int from, int size);

    @OperationType(value = "/api/messages/summary", reqType = RequestType.GET)
    BaseResponse<MessageSummary> getMsgSummary();

    /**
     * Notices page by page number instead of a from offset, and they come from a separate path.
     */
    @OperationType(value = "/api/notices?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<MessageDetail>> queryMsgList(int page, int size);
}
