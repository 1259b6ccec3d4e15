/*
 * Holds a user record as plain mutable state: a top-level result with an integer code, a message
 * and a DataBean payload, where DataBean nests level, profile (with its own zone) and user-type
 * objects. Every field sits behind a getter and setter that store and return values unchanged,
 * with no validation, copying or derived values. The nesting is therefore built and read entirely
 * by callers, and any nested object reference may be null until something assigns it.
 */
package cn.renrorex.www.android.beans;

/**
 * Adds three fields on top of BaseBean. Nothing here reads code or msg to decide anything, so a
 * caller that must tell one outcome from another inspects getCode() itself, and data may still be
 * null.
 */
public class UserBean extends BaseBean {

    /**
     * Defaults to 0 until setCode runs, so an unset code reads the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Held by reference: getData returns this same object, so edits made through the returned
     * DataBean change this bean too.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int; no check ties a particular code to data being present or absent.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload wholesale; passing null clears it, and later getData calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built without any UserBean and may be attached to
     * several. Its object fields level, user_profile and user_type start null and must be checked
     * before chaining getters such as getLevel().getLevel_name().
     */
    public static class DataBean {
        private int id;
        /**
         * Separate from UserProfileBean.user_uuid; nothing here copies one to the other, so the
         * two can disagree after independent setter calls.
         */
        private String user_uuid;
        private String user_name;
        private String user_cellphone;
        private String user_email;
        private String user_qq_openid;
        private String user_weixin_id;
        private String user_weibo_id;
        private String user_alipay_id;
        private String alipay_qrcode_img;
        private String alipay_qrcode_url;
        /**
         * Stored as a plain int with no range check; any value, including negatives, is kept as
         * given.
         */
        private int user_show_contact;
        private String user_weixin_unionid;
        private String user_weixin_app_id;
        private String user_weixin_subscribe_id;
        private String user_weixin_small_id;
        private String remember_token;
        /**
         * Kept apart from UserProfileBean.user_level, which is an int; setting one never updates
         * the other.
         */
        private LevelBean level;
        private int answer_count;
        /**
         * follows, cares, care_user_count and follow_user_count are four independent counters,
         * each starting at 0; nothing in this class derives one from another or keeps them in
         * step.
         */
        private int follows;
        private int cares;
        private int care_user_count;
        private int follow_user_count;
        /**
         * A primitive boolean, so an unset value reads as false rather than null; its getter uses
         * the JavaBeans is-prefix, isBe_cared.
         */
        private boolean be_cared;
        private UserProfileBean user_profile;
        /**
         * Typed as a UserTypeBean object, whereas UserProfileBean has its own int user_type; the
         * two are unrelated fields and can hold contradictory values.
         */
        private UserTypeBean user_type;
        /**
         * Declared as Object, so it can hold a value of any type; callers must test with
         * instanceof before casting, or a mismatched cast throws ClassCastException.
         */
        private Object red_auth;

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

        public String getUser_cellphone() {
            return user_cellphone;
        }

        public void setUser_cellphone(String user_cellphone) {
            this.user_cellphone = user_cellphone;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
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

        public String getUser_alipay_id() {
            return user_alipay_id;
        }

        public void setUser_alipay_id(String user_alipay_id) {
            this.user_alipay_id = user_alipay_id;
        }

        public String getAlipay_qrcode_img() {
            return alipay_qrcode_img;
        }

        public void setAlipay_qrcode_img(String alipay_qrcode_img) {
            this.alipay_qrcode_img = alipay_qrcode_img;
        }

        public String getAlipay_qrcode_url() {
            return alipay_qrcode_url;
        }

        public void setAlipay_qrcode_url(String alipay_qrcode_url) {
            this.alipay_qrcode_url = alipay_qrcode_url;
        }

        public int getUser_show_contact() {
            return user_show_contact;
        }

        public void setUser_show_contact(int user_show_contact) {
            this.user_show_contact = user_show_contact;
        }

        public String getUser_weixin_unionid() {
            return user_weixin_unionid;
        }

        public void setUser_weixin_unionid(String user_weixin_unionid) {
            this.user_weixin_unionid = user_weixin_unionid;
        }

        public String getUser_weixin_app_id() {
            return user_weixin_app_id;
        }

        public void setUser_weixin_app_id(String user_weixin_app_id) {
            this.user_weixin_app_id = user_weixin_app_id;
        }

        public String getUser_weixin_subscribe_id() {
            return user_weixin_subscribe_id;
        }

        public void setUser_weixin_subscribe_id(String user_weixin_subscribe_id) {
            this.user_weixin_subscribe_id = user_weixin_subscribe_id;
        }

        public String getUser_weixin_small_id() {
            return user_weixin_small_id;
        }

        public void setUser_weixin_small_id(String user_weixin_small_id) {
            this.user_weixin_small_id = user_weixin_small_id;
        }

        public String getRemember_token() {
            return remember_token;
        }

        public void setRemember_token(String remember_token) {
            this.remember_token = remember_token;
        }

        public LevelBean getLevel() {
            return level;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public int getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }

        public int getFollows() {
            return follows;
        }

        public void setFollows(int follows) {
            this.follows = follows;
        }

        public int getCares() {
            return cares;
        }

        public void setCares(int cares) {
            this.cares = cares;
        }

        public int getCare_user_count() {
            return care_user_count;
        }

        public void setCare_user_count(int care_user_count) {
            this.care_user_count = care_user_count;
        }

        public int getFollow_user_count() {
            return follow_user_count;
        }

        public void setFollow_user_count(int follow_user_count) {
            this.follow_user_count = follow_user_count;
        }

        public boolean isBe_cared() {
            return be_cared;
        }

        public void setBe_cared(boolean be_cared) {
            this.be_cared = be_cared;
        }

        public UserProfileBean getUser_profile() {
            return user_profile;
        }

        public void setUser_profile(UserProfileBean user_profile) {
            this.user_profile = user_profile;
        }

        public UserTypeBean getUser_type() {
            return user_type;
        }

        public void setUser_type(UserTypeBean user_type) {
            this.user_type = user_type;
        }

        /**
         * Returns whatever was last assigned, with its runtime type unchanged, or null if nothing
         * was.
         */
        public Object getRed_auth() {
            return red_auth;
        }

        public void setRed_auth(Object red_auth) {
            this.red_auth = red_auth;
        }

        /**
         * Static nested and independent of any DataBean instance; one LevelBean may be attached to
         * several users, so an edit made through one user's reference shows for all of them.
         */
        public static class LevelBean {
            private int id;
            private String level_name;
            private String level_title;
            /**
             * Whole numbers only; the int tops out at 2147483647, and setLevel_integral stores any
             * int without an overflow or range guard.
             */
            private int level_integral;
            /**
             * Held as a String, not a number, so no parsing or numeric check happens here.
             */
            private String privilege_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getLevel_title() {
                return level_title;
            }

            public void setLevel_title(String level_title) {
                this.level_title = level_title;
            }

            public int getLevel_integral() {
                return level_integral;
            }

            public void setLevel_integral(int level_integral) {
                this.level_integral = level_integral;
            }

            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }
        }

        /**
         * Groups profile fields. zone starts null, and the user_zone String and the zone object
         * are stored independently with no code tying them together.
         */
        public static class UserProfileBean {
            private int id;
            private String user_uuid;
            private String user_nickname;
            private int user_level;
            /**
             * The full, mid and sm image variants are set separately; nothing here falls back from
             * a null smaller variant to the full one.
             */
            private String user_head_img;
            private String user_head_img_mid;
            private String user_head_img_sm;
            private String user_background_img;
            private String user_background_img_mid;
            private String user_background_img_sm;
            private String user_idiograph;
            private int user_integral;
            private String user_zone;
            private String user_street;
            private int user_renqi;
            private int user_message_switch;
            /**
             * A 32-bit int, so no value above 2147483647 can be stored; the setter keeps whatever
             * int it is given.
             */
            private int user_register_time;
            private int user_identification;
            private int user_isdelete;
            private String user_identity;
            private int user_red_score;
            /**
             * An int, unlike DataBean's user_type, which is a UserTypeBean; the names match but
             * the types differ and nothing links them.
             */
            private int user_type;
            /**
             * An int, so no fractional part can be held; setUser_balance takes any whole number,
             * including negatives.
             */
            private int user_balance;
            private ZoneBean zone;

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

            public String getUser_zone() {
                return user_zone;
            }

            public void setUser_zone(String user_zone) {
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

            public String getUser_identity() {
                return user_identity;
            }

            public void setUser_identity(String user_identity) {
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

            public ZoneBean getZone() {
                return zone;
            }

            public void setZone(ZoneBean zone) {
                this.zone = zone;
            }

            /**
             * Third level of nesting below UserBean: reaching zone_name takes
             * getData().getUser_profile().getZone().getZone_name(), and any of the first three
             * calls can return null.
             */
            public static class ZoneBean {
                /**
                 * DataBean, LevelBean, UserProfileBean, ZoneBean and UserTypeBean each have their
                 * own id field; setting one never changes another.
                 */
                private int id;
                private String zone_name;
                /**
                 * Starts at 0 and accepts any int; nothing here counts members to derive it.
                 */
                private int zone_peoples;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getZone_name() {
                    return zone_name;
                }

                public void setZone_name(String zone_name) {
                    this.zone_name = zone_name;
                }

                public int getZone_peoples() {
                    return zone_peoples;
                }

                public void setZone_peoples(int zone_peoples) {
                    this.zone_peoples = zone_peoples;
                }
            }
        }

        /**
         * Holds per-type settings as plain ints and Strings; none of the int fields has a range
         * check, and an unset one reads as 0.
         */
        public static class UserTypeBean {
            private int id;
            private String type_name;
            private String auth_id;
            private int offine_help_day_restrict;
            private int level_no_captcha;
            /**
             * The only field here that starts with a capital letter. Its accessors are
             * getReal_name_offline_help and setReal_name_offline_help, and the setter's parameter
             * has the same name as the field, so the explicit this. is what assigns the field
             * rather than the parameter.
             */
            private int Real_name_offline_help;
            private int warn_answer_time;
            private int login_cms;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getAuth_id() {
                return auth_id;
            }

            public void setAuth_id(String auth_id) {
                this.auth_id = auth_id;
            }

            public int getOffine_help_day_restrict() {
                return offine_help_day_restrict;
            }

            public void setOffine_help_day_restrict(int offine_help_day_restrict) {
                this.offine_help_day_restrict = offine_help_day_restrict;
            }

            public int getLevel_no_captcha() {
                return level_no_captcha;
            }

            public void setLevel_no_captcha(int level_no_captcha) {
                this.level_no_captcha = level_no_captcha;
            }

            public int getReal_name_offline_help() {
                return Real_name_offline_help;
            }

            public void setReal_name_offline_help(int Real_name_offline_help) {
                this.Real_name_offline_help = Real_name_offline_help;
            }

            public int getWarn_answer_time() {
                return warn_answer_time;
            }

            public void setWarn_answer_time(int warn_answer_time) {
                this.warn_answer_time = warn_answer_time;
            }

            public int getLogin_cms() {
                return login_cms;
            }

            /**
             * Like every setter in this file, it returns void rather than this, so setter calls
             * cannot be chained.
             */
            public void setLogin_cms(int login_cms) {
                this.login_cms = login_cms;
            }
        }
    }
}
