/*
 * Holds a list of post entries, each a PostItem with text, author data, counters and flag values.
 * The outer class only stores and returns the list reference it was given, so callers share that
 * same List object. The list stays null until setArray_name runs.
 */
package app.model;

import java.util.List;

public class PostList {
    private List<PostItem> array_name;

    public void setArray_name(List<PostItem> array_name) {
        this.array_name = array_name;
    }

    public List<PostItem> getArray_name() {
        return array_name;
    }


    /**
     * One post: id, title, content, author name, head and uid, time text, count and hits, plus
     * favourite state, a favourite total and a top flag. It is static, so it can be created
     * without an enclosing PostList.
     */
    public static class PostItem {

        private String content;
        /**
         * count, like hits, is kept as a string, so a caller must parse it before doing any
         * arithmetic.
         */
        private String count;
        private String head;
        private String id;
        private String name;
        private String time;
        private String title;
        private String hits;
        private String uid;
        private int gender;//用户性别
        private boolean isFav;
        private int favTotalNum;
        private boolean is_top;

        /**
         * setIsFav and setFav both write the same isFav field, so either name works; isFav() reads
         * it back.
         */
        public void setIsFav(boolean isFav) {
            this.isFav = isFav;
        }

        public void setFav(boolean fav) {
            isFav = fav;
        }

        public boolean isFav() {
            return isFav;
        }

        public void setFavTotalNum(int favTotalNum) {
            this.favTotalNum = favTotalNum;
        }

        public int getFavTotalNum() {
            return favTotalNum;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public String getCount() {
            return count;
        }

        public String getHead() {
            return head;
        }

        public String getId() {
            return id;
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


        /**
         * The top flag is read through the method named is_top(), so callers and any name-based
         * mapping must use that exact form.
         */
        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public boolean is_top() {
            return is_top;
        }
    }
}
