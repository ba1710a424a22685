/*
 * Holds one comment on an article: its own id, the article id, the commenter's id, nickname and
 * avatar, the text, the id of the comment it replies to, the replied-to user's nickname, the
 * publish time and a removed flag. It is Serializable with a fixed serialVersionUID and has only
 * accessors.
 */
package com.lannera.api.vo;

import java.io.Serializable;

/**
 * 一条文章的评论
 * 
 */
public class ArticleComment implements Serializable {
	private static final long serialVersionUID = 3683648182804989604L;
	private long id; // 主键ID
	private long cid; // 文章id
	private long uid; // 回复用户id
	private String content; // 评论内容
	private long contentId; // 回复评论id
	private String headPic; // 回复用户头像
	private long publishDate; // 发表时间
	private boolean removed; // 是否删除
	private String nickName; // 回复用户昵称
	private String replyNickName; // 被回复用户昵称

	/**
	 * A static accessor for the serialization version constant; it does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public long getContentId() {
		return contentId;
	}

	public String getHeadPic() {
		return headPic;
	}

	public long getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public long getPublishDate() {
		return publishDate;
	}

	public String getReplyNickName() {
		return replyNickName;
	}

	public long getUid() {
		return uid;
	}

	/**
	 * Only reports the flag carried on the object. The content and the other fields are still held
	 * when it is true.
	 */
	public boolean isRemoved() {
		return removed;
	}

	public void setCid(long cid) {
		this.cid = cid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentId(long contentId) {
		this.contentId = contentId;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPublishDate(long publishDate) {
		this.publishDate = publishDate;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public void setReplyNickName(String replyNickName) {
		this.replyNickName = replyNickName;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
