/*
 * Wraps one ProductShareData record with the values for sharing or ordering a product. It covers
 * display text, price and unit text, links and cover, user and listener ids, several int status
 * values, and a nested OrderParams with an order id. The wrapper only holds the reference. Callers
 * reach the order id through getShareData() and then getParams(). Nothing is checked or derived,
 * so any field stays null or 0 until it is set.
 */
package app.model;

public class ProductShareWrapper {

    private ProductShareData shareData;

    public ProductShareData getShareData() {
        return shareData;
    }

    public void setShareData(ProductShareData shareData) {
        this.shareData = shareData;
    }


    /**
     * Static nested record. All its fields are private and reached through getters and setters
     * that do plain assignment. url and url_share are separate links, each with its own accessor
     * pair, so setting one leaves the other unchanged.
     */
    public static class ProductShareData {
        private String name;
        private String title;
        private String desc;
        private String unitTxt;
        private String url;
        private String cover;
        /**
         * user_type, is_first, from_type and blackStatus are ints that read 0 until set; no range
         * is enforced here.
         */
        private int user_type;
        private String listenerId;
        private int is_first;
        private String order_url;
        private int from_type;
        /**
         * price is held as a string, so a caller must parse it before doing any arithmetic.
         */
        private String price;
        /**
         * Stays null until setParams runs, so getParams().getOrderid() throws a
         * NullPointerException on data where no params were set.
         */
        private OrderParams params;
        private String toUid;
        private String doctorId;
        private int blackStatus;
        private String url_share;

        public String getUrl() {
            return url;
        }

        public String getUrl_share() {
            return url_share;
        }

        public void setUrl_share(String url_share) {
            this.url_share = url_share;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_first() {
            return is_first;
        }

        public void setIs_first(int is_first) {
            this.is_first = is_first;
        }

        public String getDesc() {
            return desc;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getUnitTxt() {
            return unitTxt;
        }

        public String getListenerId() {
            return listenerId;
        }

        public String getOrder_url() {
            return order_url;
        }

        /**
         * Returns urlTitle, which is declared further down; Java allows a method to use a field
         * declared after it.
         */
        public String getUrlTitle() {
            return urlTitle;
        }

        public int getFrom_type() {
            return from_type;
        }

        public void setFrom_type(int from_type) {
            this.from_type = from_type;
        }

        private String urlTitle;

        public OrderParams getParams() {
            return params;
        }

        public void setParams(OrderParams params) {
            this.params = params;
        }

        public String getPrice() {
            return price;
        }

        public String getToUid() {
            return toUid;
        }

        public String getCover() {
            return cover;
        }

        public String getDoctorId() {
            return doctorId;
        }

        public int getBlackStatus() {
            return blackStatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setListenerId(String listenerId) {
            this.listenerId = listenerId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUnitTxt(String unitTxt) {
            this.unitTxt = unitTxt;
        }

        public void setUrlTitle(String urlTitle) {
            this.urlTitle = urlTitle;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setBlackStatus(int blackStatus) {
            this.blackStatus = blackStatus;
        }
    }
    /**
     * Holds the order id as a public field and also through a getter/setter pair. A direct write
     * and a call to setOrderid change the same value.
     */
    public static class OrderParams{

        public String orderid;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
