/*
 * Models one question page: a QuestionInfo with the question itself and a list of AnswerItem
 * replies. The outer object only holds the two references, and both stay null until set. Callers
 * reach data through getInfo() and getAnswer(), then through each nested object's accessors.
 * AnswerItem keeps private p-prefixed fields behind get/set or is-style accessors. QuestionInfo
 * makes its fields public and also offers accessors, so either path reads the same value. No class
 * here validates, copies or derives anything.
 */
package app.model;

import java.util.List;

public class QuestionDetail {

    /**
     * Kept as the exact List passed in, so later changes a caller makes to that list show through
     * getAnswer().
     */
    private List<AnswerItem> answer;
    /**
     * Stays null until setInfo runs, so check getInfo() before reading its fields.
     */
    private QuestionInfo info;

    public void setAnswer(List<AnswerItem> answer) {
        this.answer = answer;
    }

    public void setInfo(QuestionInfo info) {
        this.info = info;
    }

    public List<AnswerItem> getAnswer() {
        return answer;
    }

    public QuestionInfo getInfo() {
        return info;
    }

    /**
     * One reply. Most identifiers here are strings (pId, pUid, pParentId, pPreParentId), while
     * listener_id and pDoctorId are ints, so comparing them with ids held elsewhere may need a
     * conversion.
     */
    public static class AnswerItem {

        private int listener_id;
        private String pContent;
        private int pDoctorId;
        private String pGoodAt;
        private String pHead;
        private String pId;
        private boolean pIsDoctor;
        private boolean pIsZan;
        private String pName;
        /**
         * pParentId and pPreParentId are only stored; this class does not resolve them to other
         * AnswerItem objects.
         */
        private String pParentId;
        private String pPreParentId;
        private String pScene;
        private boolean pSelf;
        private String pTime;
        private String pTitle;
        private String pUid;
        private String pUrl;
        /**
         * pZan is text and pIsZan is a boolean; each has its own setter, and nothing keeps the two
         * in step.
         */
        private String pZan;
        private String pUserType;
        /**
         * is_listener is an int that reads 0 until set, unlike the boolean pIsDoctor and pSelf
         * flags.
         */
        private int is_listener;


        public void setIs_listener(int is_listener) {
            this.is_listener = is_listener;
        }

        public int getIs_listener() {
            return is_listener;
        }


        public void setListener_id(int listener_id) {
            this.listener_id = listener_id;
        }

        /**
         * Accessor names capitalise the p prefix, as in setPContent and getPContent. The boolean
         * getters are isPIsDoctor, isPIsZan and isPSelf. Any mapping that matches accessor names
         * must keep these exact forms.
         */
        public void setPContent(String pContent) {
            this.pContent = pContent;
        }

        public void setPDoctorId(int pDoctorId) {
            this.pDoctorId = pDoctorId;
        }

        public void setPGoodAt(String pGoodAt) {
            this.pGoodAt = pGoodAt;
        }

        public void setPHead(String pHead) {
            this.pHead = pHead;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setPIsDoctor(boolean pIsDoctor) {
            this.pIsDoctor = pIsDoctor;
        }

        public void setPIsZan(boolean pIsZan) {
            this.pIsZan = pIsZan;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public void setPParentId(String pParentId) {
            this.pParentId = pParentId;
        }

        public void setPPreParentId(String pPreParentId) {
            this.pPreParentId = pPreParentId;
        }

        public void setPScene(String pScene) {
            this.pScene = pScene;
        }

        public void setPSelf(boolean pSelf) {
            this.pSelf = pSelf;
        }

        public void setPTime(String pTime) {
            this.pTime = pTime;
        }

        public void setPTitle(String pTitle) {
            this.pTitle = pTitle;
        }

        public void setPUid(String pUid) {
            this.pUid = pUid;
        }

        public void setPUrl(String pUrl) {
            this.pUrl = pUrl;
        }

        public void setPZan(String pZan) {
            this.pZan = pZan;
        }

        public void setPUserType(String pUserType) {
            this.pUserType = pUserType;
        }

        public int getListener_id() {
            return listener_id;
        }

        public String getPContent() {
            return pContent;
        }

        public int getPDoctorId() {
            return pDoctorId;
        }

        public String getPGoodAt() {
            return pGoodAt;
        }

        public String getPHead() {
            return pHead;
        }

        public String getPId() {
            return pId;
        }

        public boolean isPIsDoctor() {
            return pIsDoctor;
        }

        public boolean isPIsZan() {
            return pIsZan;
        }

        public String getPName() {
            return pName;
        }

        public String getPParentId() {
            return pParentId;
        }

        public String getPPreParentId() {
            return pPreParentId;
        }

        public String getPScene() {
            return pScene;
        }

        public boolean isPSelf() {
            return pSelf;
        }

        public String getPTime() {
            return pTime;
        }

        public String getPTitle() {
            return pTitle;
        }

        public String getPUid() {
            return pUid;
        }

        public String getPUrl() {
            return pUrl;
        }

        public String getPZan() {
            return pZan;
        }

        public String getPUserType() {
            return pUserType;
        }
    }

    /**
     * The question itself. Every field is public, so code may assign a field directly or through
     * its setter; the setters do the same plain assignment.
     */
    public static class QuestionInfo {

        /**
         * allowDelete, isFav and isSelf default to false; their getters are isAllowDelete, isIsFav
         * and isIsSelf.
         */
        public boolean allowDelete;
        public String author;
        public String content;
        public int gender;
        public String head;
        public String name;
        public String time;
        public String title;
        /**
         * count is a string, while hits and favTotalNum are ints, so counts arrive here in two
         * different forms.
         */
        public String count;
        public boolean isFav;
        public boolean isSelf;
        /**
         * share_url and share_logo are stored exactly as given; nothing here builds or checks
         * them.
         */
        public String share_url;
        public String share_logo;
        public int favTotalNum;
        /**
         * Kept as the List given to setTag and returned as that same list; it is null until set.
         */
        public List<TagItem> tag;
        /**
         * A plain list of strings. favTotalNum is stored on its own and is not computed from the
         * size of this list.
         */
        public List<String> favList;

        public void setCount(String count) {
            this.count = count;
        }

        public void setAllowDelete(boolean allowDelete) {
            this.allowDelete = allowDelete;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isAllowDelete() {
            return allowDelete;
        }

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getCount() {
            return count;
        }

        public void setIsFav(boolean isFav) {
            this.isFav = isFav;
        }

        public boolean isIsFav() {
            return isFav;
        }

        public void setIsSelf(boolean isSelf) {
            this.isSelf = isSelf;
        }

        public boolean isIsSelf() {
            return isSelf;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url() {
            return share_url;
        }

        /**
         * Declared among the methods but behaves like any other field; it starts at 0.
         */
        public int hits;

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getHits() {
            return hits;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getGender() {
            return gender;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setTag(List<TagItem> tag) {
            this.tag = tag;
        }

        public List<TagItem> getTag() {
            return tag;
        }

        public void setFavList(List<String> favList) {
            this.favList = favList;
        }

        public List<String> getFavList() {
            return favList;
        }

        public void setFavTotalNum(int favTotalNum) {
            this.favTotalNum = favTotalNum;
        }

        public int getFavTotalNum() {
            return favTotalNum;
        }

        /**
         * One tag of the question: an int id and a name, each behind a getter and setter with no
         * checks. It is nested inside QuestionInfo, so code elsewhere names it
         * QuestionDetail.QuestionInfo.TagItem.
         */
        public static class TagItem {

            private int tag_id;
            private String tag_name;

            public void setTag_id(int tag_id) {
                this.tag_id = tag_id;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public int getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
