/*
 * Holds one submitted proposal, with its id, content and creation time plus a reply and reply
 * time, all as public fields with pass-through accessors.
 */
package com.solranex.tingshu.entity;

public class MyProposalEntity {
    public int id;
    public String content;
    public String createTime;
    /**
     * The reply and replyTime fields are separate from content, so an entity can carry content
     * while both are still null.
     */
    public String reply;
    public String replyTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
