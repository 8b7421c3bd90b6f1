/*
 * Holds one page of replies: the page number and a list of AnswerBean entries. Each entry carries
 * author details, text, time, scene and like state, plus two further int ids. Its getters and
 * setters capitalize the p prefix, so pContent is read through getPContent.
 */
package com.welreno.zj.android.bean;

import java.util.List;

public class ReplyDataBean {

    private int page;
    /**
     * Stays null if no list was set; getAnswer returns the stored reference as it is.
     */
    private List<AnswerBean> answer;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * One reply entry, with plain per-field getters and setters and no logic of its own.
     */
    public static class AnswerBean {

        private String pContent;
        private String pGoodAt;
        private String pHead;
        /**
         * The reply's own id is an int, while the author's uid in pUid is a String.
         */
        private int pId;
        private boolean pIsDoctor;
        /**
         * A boolean like flag, read through isPIsZan and kept separate from the int like count in
         * pZan.
         */
        private boolean pIsZan;
        private String pName;
        /**
         * Two int ids kept alongside pId; both default to 0 when never set.
         */
        private int pParentId;
        private int pPreParentId;
        private String pScene;
        /**
         * A boolean read through isPSelf, following the is-prefix accessor convention for
         * booleans.
         */
        private boolean pSelf;
        /**
         * The time is kept as a String, not a numeric timestamp.
         */
        private String pTime;
        private String pTitle;
        private String pUid;
        /**
         * The user type is a String here, unlike the int user_type in CommentBean.
         */
        private String pUserType;
        private int pZan;

        public String getPContent() {
            return pContent;
        }

        public void setPContent(String pContent) {
            this.pContent = pContent;
        }

        public String getPGoodAt() {
            return pGoodAt;
        }

        public void setPGoodAt(String pGoodAt) {
            this.pGoodAt = pGoodAt;
        }

        public String getPHead() {
            return pHead;
        }

        public void setPHead(String pHead) {
            this.pHead = pHead;
        }

        public int getPId() {
            return pId;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public boolean isPIsDoctor() {
            return pIsDoctor;
        }

        public void setPIsDoctor(boolean pIsDoctor) {
            this.pIsDoctor = pIsDoctor;
        }

        public boolean isPIsZan() {
            return pIsZan;
        }

        public void setPIsZan(boolean pIsZan) {
            this.pIsZan = pIsZan;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public int getPParentId() {
            return pParentId;
        }

        public void setPParentId(int pParentId) {
            this.pParentId = pParentId;
        }

        public int getPPreParentId() {
            return pPreParentId;
        }

        public void setPPreParentId(int pPreParentId) {
            this.pPreParentId = pPreParentId;
        }

        public String getPScene() {
            return pScene;
        }

        public void setPScene(String pScene) {
            this.pScene = pScene;
        }

        public boolean isPSelf() {
            return pSelf;
        }

        public void setPSelf(boolean pSelf) {
            this.pSelf = pSelf;
        }

        public String getPTime() {
            return pTime;
        }

        public void setPTime(String pTime) {
            this.pTime = pTime;
        }

        public String getPTitle() {
            return pTitle;
        }

        public void setPTitle(String pTitle) {
            this.pTitle = pTitle;
        }

        public String getPUid() {
            return pUid;
        }

        public void setPUid(String pUid) {
            this.pUid = pUid;
        }

        public String getPUserType() {
            return pUserType;
        }

        public void setPUserType(String pUserType) {
            this.pUserType = pUserType;
        }

        /**
         * Returns the int like count; nothing in this class ties it to pIsZan.
         */
        public int getPZan() {
            return pZan;
        }

        public void setPZan(int pZan) {
            this.pZan = pZan;
        }
    }
}
