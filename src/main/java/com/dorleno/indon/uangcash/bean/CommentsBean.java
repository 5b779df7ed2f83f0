/*
 * Holds a product's comments as the server's envelope, whose result Gson parses into a list of
 * ResultBean rows. Each row carries the comment's author, text and like data, plus a fold state
 * that only the client uses.
 */
package com.dorleno.indon.uangcash.bean;

import java.util.List;

/**
 * A product's comments (commentlist).
 */
public class CommentsBean extends JsApiResult<List<CommentsBean.ResultBean>> {
    /**
     * Gson creates rows through the default constructor, so status starts at "0" unless the JSON
     * names it.
     */
    public static class ResultBean {
        private String id;
        private String productId;
        private String nickName;
        private String avatar;
        private String content;
        private String likeNum;
        /** "1" when this user likes the comment, "0" otherwise. */
        private String isLike;
        /** Shown state of the text, not sent by the server: "0" folded, "1" expanded. */
        private String status = "0";

        public String getId() {
            return id;
        }

        public String getProductId() {
            return productId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getLikeNum() {
            return likeNum;
        }

        /**
         * Besides status, only the like count and like state have setters, so just these can be
         * changed on a row in place.
         */
        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
