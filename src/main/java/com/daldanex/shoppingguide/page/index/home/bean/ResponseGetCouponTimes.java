/*
 * Models a paged response: status, page, size, total, a cac_id string and a server_time stamp at
 * the top level. A nested DataBean holds a total_saving list of TotalSavingBean entries, each with
 * coupon_num and time. The nested classes are static, so they can be built without an outer
 * instance, and all access goes through plain getters and setters.
 */
package com.daldanex.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {

    /**
     * data stays null when it is not set, and so does its total_saving list, so walk the chain
     * with null checks.
     */
    private DataBean data;
    private String cac_id;
    private int page;
    private int size;
    private int status;
    private int total;
    /**
     * server_time and both TotalSavingBean values are long, which leaves room for values beyond
     * the int range; the paging counters are int.
     */
    private long server_time;

    public DataBean getData() {
        return data;
    }

    public String getCac_id() {
        return cac_id;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {

            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
