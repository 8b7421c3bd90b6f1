/*
 * Holds a wallet balance and a list of FundRecord entries. Each record has an id, type, creation
 * time, deal amount and available value. Every value, including the money amounts, is a string, so
 * callers must parse them before doing arithmetic.
 */
package app.model;

import java.util.List;

public class WalletInfo {

    private String balance;
    /**
     * The list reference given to setFund is kept and returned as is; it stays null until set.
     */
    private List<FundRecord> fund;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFund(List<FundRecord> fund) {
        this.fund = fund;
    }

    public String getBalance() {
        return balance;
    }

    public List<FundRecord> getFund() {
        return fund;
    }

    /**
     * Static nested record with plain accessors that do no checks.
     */
    public static class FundRecord {

        private String available;
        private String create_time;
        private String deal_money;
        private String id;
        private String type;

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDeal_money(String deal_money) {
            this.deal_money = deal_money;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAvailable() {
            return available;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
