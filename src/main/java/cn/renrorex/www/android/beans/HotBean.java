/*
 * Plain data holders with no behaviour beyond storing and returning references: a top-level object
 * owns one MetaBean and a List of DataBean records, and each DataBean owns one UserProfileBean.
 * Field names are snake_case and each accessor is get/set plus the field name, so renaming a field
 * or accessor changes the name any reflection-based lookup sees. Nothing validates, copies or
 * defaults a value, and no call order is required. A freshly constructed instance has null object
 * fields and zero int fields until the setters run.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

public class HotBean {


    /**
     * Null until setMeta runs. This nested MetaBean is a separate type from LoginUserBean.MetaBean
     * even though the simple names match, so code that uses both must qualify one of them.
     */
    private MetaBean meta;

    /**
     * Null rather than an empty list when never set, so callers that iterate must check for null
     * first.
     */
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a reference type with no default, so each getter returns null until its
     * setter has run.
     */
    public static class MetaBean {

        private String version;
        /**
         * Held as a String, so comparisons must use equals; == compares references and can be
         * false for equal text.
         */
        private String code;
        private String message;
        private String api_url;
        private String action;
        /**
         * Typed Object, so it holds whatever the setter was given; readers must test with
         * instanceof before casting or face a ClassCastException.
         */
        private Object param;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getApi_url() {
            return api_url;
        }

        public void setApi_url(String api_url) {
            this.api_url = api_url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Object getParam() {
            return param;
        }

        public void setParam(Object param) {
            this.param = param;
        }
    }

    /**
     * Mixes int and Object fields: an int read before its setter runs gives 0, which cannot be
     * told apart from an explicit 0, while Object fields give null.
     */
    public static class DataBean {
        private int id;
        private String user_uuid;
        private String user_name;
        /**
         * Typed Object here, while LoginUserBean's UserBean types the same-named field as String,
         * so moving a value between the two needs a cast or conversion.
         */
        private Object user_cellphone;
        private Object user_email;
        private String user_qq_openid;
        private String user_weixin_id;
        private String user_weibo_id;
        private Object user_alipay_id;
        private Object alipay_qrcode_img;
        private Object alipay_qrcode_url;
        /**
         * An int here but a String in LoginUserBean's UserBean; a value such as "1" there must go
         * through Integer.parseInt to become 1 for this setter.
         */
        private int user_show_contact;
        private Object user_weixin_unionid;
        private Object user_weixin_app_id;
        private Object user_weixin_subscribe_id;
        private Object user_weixin_small_id;
        /**
         * Adding this count to answer_count uses int arithmetic, which wraps past 2147483647 to a
         * negative number instead of failing.
         */
        private int laud_count;
        private int answer_count;

        /**
         * Null until setUser_profile runs, so getUser_profile().getUser_nickname() on a fresh
         * instance throws NullPointerException.
         */
        private UserProfileBean user_profile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_uuid() {
            return user_uuid;
        }

        public void setUser_uuid(String user_uuid) {
            this.user_uuid = user_uuid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public Object getUser_cellphone() {
            return user_cellphone;
        }

        public void setUser_cellphone(Object user_cellphone) {
            this.user_cellphone = user_cellphone;
        }

        public Object getUser_email() {
            return user_email;
        }

        public void setUser_email(Object user_email) {
            this.user_email = user_email;
        }

        public String getUser_qq_openid() {
            return user_qq_openid;
        }

        public void setUser_qq_openid(String user_qq_openid) {
            this.user_qq_openid = user_qq_openid;
        }

        public String getUser_weixin_id() {
            return user_weixin_id;
        }

        public void setUser_weixin_id(String user_weixin_id) {
            this.user_weixin_id = user_weixin_id;
        }

        public String getUser_weibo_id() {
            return user_weibo_id;
        }

        public void setUser_weibo_id(String user_weibo_id) {
            this.user_weibo_id = user_weibo_id;
        }

        public Object getUser_alipay_id() {
            return user_alipay_id;
        }

        public void setUser_alipay_id(Object user_alipay_id) {
            this.user_alipay_id = user_alipay_id;
        }

        public Object getAlipay_qrcode_img() {
            return alipay_qrcode_img;
        }

        public void setAlipay_qrcode_img(Object alipay_qrcode_img) {
            this.alipay_qrcode_img = alipay_qrcode_img;
        }

        public Object getAlipay_qrcode_url() {
            return alipay_qrcode_url;
        }

        public void setAlipay_qrcode_url(Object alipay_qrcode_url) {
            this.alipay_qrcode_url = alipay_qrcode_url;
        }

        public int getUser_show_contact() {
            return user_show_contact;
        }

        public void setUser_show_contact(int user_show_contact) {
            this.user_show_contact = user_show_contact;
        }

        public Object getUser_weixin_unionid() {
            return user_weixin_unionid;
        }

        public void setUser_weixin_unionid(Object user_weixin_unionid) {
            this.user_weixin_unionid = user_weixin_unionid;
        }

        public Object getUser_weixin_app_id() {
            return user_weixin_app_id;
        }

        public void setUser_weixin_app_id(Object user_weixin_app_id) {
            this.user_weixin_app_id = user_weixin_app_id;
        }

        public Object getUser_weixin_subscribe_id() {
            return user_weixin_subscribe_id;
        }

        public void setUser_weixin_subscribe_id(Object user_weixin_subscribe_id) {
            this.user_weixin_subscribe_id = user_weixin_subscribe_id;
        }

        public Object getUser_weixin_small_id() {
            return user_weixin_small_id;
        }

        public void setUser_weixin_small_id(Object user_weixin_small_id) {
            this.user_weixin_small_id = user_weixin_small_id;
        }

        public int getLaud_count() {
            return laud_count;
        }

        public void setLaud_count(int laud_count) {
            this.laud_count = laud_count;
        }

        public int getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }

        public void setUser_profile(UserProfileBean user_profile) {
            this.user_profile = user_profile;
        }

        /**
         * Has the same field names as LoginUserBean's UserProfileBean, but the numeric-looking
         * fields here are int, so a missing value reads 0 rather than null and copying between the
         * two needs Integer.parseInt.
         */
        public static class UserProfileBean {
            private int id;
            private String user_uuid;
            private String user_nickname;
            private int user_level;
            private String user_head_img;
            private String user_head_img_mid;
            private String user_head_img_sm;
            private String user_background_img;
            private String user_background_img_mid;
            private String user_background_img_sm;
            private String user_idiograph;
            private int user_integral;
            /**
             * One of two Object fields among otherwise typed ones, so its content type is whatever
             * the setter received and must be checked before casting.
             */
            private Object user_zone;
            private String user_street;
            private int user_renqi;
            private int user_message_switch;
            /**
             * An int holds at most 2147483647, and the setter only accepts int, so any wider value
             * must be narrowed by the caller before it is stored.
             */
            private int user_register_time;
            private int user_identification;
            /**
             * Reads 0 when never set, exactly as an explicit 0 would, so absence cannot be
             * detected from this field.
             */
            private int user_isdelete;
            private Object user_identity;
            private int user_red_score;
            private int user_type;
            /**
             * An int has no fractional part; turning text like "12.5" into this value with
             * Integer.parseInt throws NumberFormatException.
             */
            private int user_balance;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getUser_level() {
                return user_level;
            }

            public void setUser_level(int user_level) {
                this.user_level = user_level;
            }

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }

            public String getUser_head_img_mid() {
                return user_head_img_mid;
            }

            public void setUser_head_img_mid(String user_head_img_mid) {
                this.user_head_img_mid = user_head_img_mid;
            }

            public String getUser_head_img_sm() {
                return user_head_img_sm;
            }

            public void setUser_head_img_sm(String user_head_img_sm) {
                this.user_head_img_sm = user_head_img_sm;
            }

            public String getUser_background_img() {
                return user_background_img;
            }

            public void setUser_background_img(String user_background_img) {
                this.user_background_img = user_background_img;
            }

            public String getUser_background_img_mid() {
                return user_background_img_mid;
            }

            public void setUser_background_img_mid(String user_background_img_mid) {
                this.user_background_img_mid = user_background_img_mid;
            }

            public String getUser_background_img_sm() {
                return user_background_img_sm;
            }

            public void setUser_background_img_sm(String user_background_img_sm) {
                this.user_background_img_sm = user_background_img_sm;
            }

            public String getUser_idiograph() {
                return user_idiograph;
            }

            public void setUser_idiograph(String user_idiograph) {
                this.user_idiograph = user_idiograph;
            }

            public int getUser_integral() {
                return user_integral;
            }

            public void setUser_integral(int user_integral) {
                this.user_integral = user_integral;
            }

            public Object getUser_zone() {
                return user_zone;
            }

            public void setUser_zone(Object user_zone) {
                this.user_zone = user_zone;
            }

            public String getUser_street() {
                return user_street;
            }

            public void setUser_street(String user_street) {
                this.user_street = user_street;
            }

            public int getUser_renqi() {
                return user_renqi;
            }

            public void setUser_renqi(int user_renqi) {
                this.user_renqi = user_renqi;
            }

            public int getUser_message_switch() {
                return user_message_switch;
            }

            public void setUser_message_switch(int user_message_switch) {
                this.user_message_switch = user_message_switch;
            }

            public int getUser_register_time() {
                return user_register_time;
            }

            public void setUser_register_time(int user_register_time) {
                this.user_register_time = user_register_time;
            }

            public int getUser_identification() {
                return user_identification;
            }

            public void setUser_identification(int user_identification) {
                this.user_identification = user_identification;
            }

            public int getUser_isdelete() {
                return user_isdelete;
            }

            public void setUser_isdelete(int user_isdelete) {
                this.user_isdelete = user_isdelete;
            }

            public Object getUser_identity() {
                return user_identity;
            }

            public void setUser_identity(Object user_identity) {
                this.user_identity = user_identity;
            }

            public int getUser_red_score() {
                return user_red_score;
            }

            public void setUser_red_score(int user_red_score) {
                this.user_red_score = user_red_score;
            }

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public int getUser_balance() {
                return user_balance;
            }

            public void setUser_balance(int user_balance) {
                this.user_balance = user_balance;
            }
        }
    }
}
