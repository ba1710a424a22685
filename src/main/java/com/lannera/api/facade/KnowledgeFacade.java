/*
 * Declares the article and tip remote calls: categories and their articles, recommended articles,
 * a per-baby daily item, article detail, comments and favourites. Each method maps through
 * OperationType to a path and verb. Calls with no reqType, namely sendComment, doCollect and
 * doCancelCollect, use the annotation's default. getAllTips alone sets a cacheTime here, sharing
 * the longest value in these interfaces with BabyFacade.getCachedBabyDetail.
 */
package com.lannera.api.facade;

import com.lannera.api.request.ArticleCommentRequest;
import com.lannera.api.vo.ArticleCategory;
import com.lannera.api.vo.ArticleComment;
import com.lannera.api.vo.ArticleDetail;
import com.lannera.api.vo.ArticleItem;
import com.lannera.api.vo.BabyHelperItem;
import com.lannera.api.vo.GrowingTip;
import com.lannera.api.vo.HotArticleItem;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.rpc.model.inter.OperationType;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;

import java.util.List;

/**
 * Parameter order follows each query string, so getArticleList takes size before page while
 * getHotArticleList takes page before size. getBabyHelper fills its two path segments with babyId
 * and then offset. getCollectArticle passes from and size as strings, while getArticleComment
 * pages by int page and size.
 */
public interface KnowledgeFacade {

    //  文章分类列表
    @OperationType(value = "api/categories", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<ArticleCategory>> getCategory();

    //  分类下的文章列表
    @OperationType(value = "api/categories/%s/articles?size=%s&page=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<ArticleItem>> getArticleList(int categoryId, int size, int page);

    // 推荐好文列表
    @OperationType(value = "api/contents/hot?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<HotArticleItem>> getHotArticleList(int page, int size);

    //  每日一助
    @OperationType(value = "api/contents/babies/%s/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<BabyHelperItem> getBabyHelper(long babyId, long offset);

    //  文章详情
    @OperationType(value = "api/contents/%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<ArticleDetail> getArticleDetail(long articleId);

    //  增加评论
    @OperationType(value = "api/contents/%s/comments", hasRestfulParams = true)
    BaseResponse<ArticleComment> sendComment(long articleId, ArticleCommentRequest request);

    //收藏
    @OperationType(value = "api/contents/%s/favorites", hasRestfulParams = true)
    BaseResponse<String> doCollect(long articleId);
    //取消收藏
    @OperationType(value = "api/contents/%s/favorites/cancel", hasRestfulParams = true)
    BaseResponse<String> doCancelCollect(long articleId);

    //  收藏列表
    @OperationType(value = "api/contents/favorites?from=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<ArticleItem>> getCollectArticle(String from, String size);

    //  文章评论列表
    @OperationType(value = "api/contents/%s/comments?page=%s&size=%s", reqType = RequestType.GET, hasRestfulParams = true)
    BaseResponse<List<ArticleComment>> getArticleComment(long articleId, int page, int size);

    //  推送文章所有Tips
    @OperationType(value = "api/growingTips", reqType = RequestType.GET, hasRestfulParams = true, cacheTime = 3600000000L)
    BaseResponse<List<GrowingTip>> getAllTips();

}
