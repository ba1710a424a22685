/*
 * Static entry points that start one AsyncTask per feed action and return at once; each task makes
 * its RPC off the main thread and delivers the result to the given callback from onPostExecute.
 * Follow, comment and fetch pass the context as the execute argument, while like and cancel-like
 * start with no arguments.
 */
package com.lannera.app.feed.action;

import android.content.Context;

import com.lannera.addon.data.ResultCallback;
import com.lannera.api.request.CommentRequest;
import com.lannera.api.vo.Comment;
import com.lannera.api.vo.FeedItemDetail;

public class FeedActions {

    public static void doFollow(Context act,long feedId, ResultCallback<Integer,String> callback){
        new FollowTask(feedId, callback).execute(act);
    }

    public static void sendComments(Context act,CommentRequest commentRequest, ResultCallback<Comment,String> callback){
        new SendCommentTask(commentRequest,callback).execute(act);
    }

    public static void doCancelLike(Context act, long feedId, ResultCallback<Integer,String> callback){
        new CancelLikeTask(feedId,callback).execute();
    }

    public static void doLike(Context act, long feedId, ResultCallback<Integer,String> callback){
        new LikeTask(feedId,callback).execute();
    }

    public static void getFeedById(Context act, long feedId, ResultCallback<FeedItemDetail,String> callback){
        new GetFeedTask(feedId,callback).execute(act);
    }
}
