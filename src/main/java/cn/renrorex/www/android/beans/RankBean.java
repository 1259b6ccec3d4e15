/*
 * Models a ranking: a list of ranked users, each with uuid, nickname, head image, integer integral
 * and rank. Top-level fields hold one user's own head image, nickname, integral and rank, plus a
 * nested record with only that user's uuid. The top-level integral is a String while each list
 * entry's integral is an int, so comparing the two needs a conversion. Only the two integral
 * fields lack setters.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class RankBean extends BaseBean {

    private List<DataBean> data;
    /**
     * Holds only a uuid; the nickname, image, integral and rank for that user sit on RankBean
     * itself, not inside this object.
     */
    private UserBean user;
    private String user_head_img;
    private String user_nickname;
    private String user_integral;
    /**
     * Reads 0 both when unset and when the source gives 0, so 0 cannot tell the two apart.
     */
    private int rank;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * One row of the ranking list; its rank is set per row and is separate from the top-level
     * rank.
     */
    public static class DataBean {
        private String user_uuid;
        private String user_nickname;
        private String user_head_img;
        private int user_integral;
        private int rank;

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        /**
         * An int, unlike the String getter on the outer class; for example 120 here is "120"
         * there.
         */
        public int getUser_integral() {
            return user_integral;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    public static class UserBean {
        private String user_uuid;

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }
    }
}
