/*
 * Plain data holders with no behaviour beyond storing and returning references. A top-level object
 * holds a MetaBean, whose param is a ParamBean carrying an account and password, and a single
 * DataBean holding a token string and a UserBean. The UserBean in turn holds a UserProfileBean and
 * a UserTypeBean, whose auths list holds AuthsBean entries each with a PivotBean of two ints.
 * Almost every scalar is a String, unlike the int fields in HotBean, so missing values read as
 * null and numeric use needs parsing. Nothing validates, copies or defaults a value, and no call
 * order is required.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * 用户数据实体
 */
public class LoginUserBean {

    /**
     * Null until setMeta runs; this MetaBean is a different type from HotBean.MetaBean despite the
     * same simple name.
     */
    private MetaBean meta;

    /**
     * A single object, not a list as in HotBean, and null until setData runs.
     */
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries the same six keys as HotBean.MetaBean, but param is typed ParamBean here, so
     * instances of the two MetaBean classes cannot be assigned to each other.
     */
    public static class MetaBean {

        private String version;
        /**
         * Null until setCode runs, so code.equals(...) on a fresh instance throws
         * NullPointerException; putting the literal first avoids that.
         */
        private String code;
        private String message;
        private String api_url;
        private String action;
        /**
         * Null until setParam runs, so getParam().getAccount() needs a null check first.
         */
        private ParamBean param;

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

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        /**
         * toString is not overridden, so printing an instance shows the class name and hash code,
         * not the account or password text.
         */
        public static class ParamBean {

            private String account;
            /**
             * Stored and returned as the exact String reference given; because String is immutable
             * it cannot be cleared in place, only replaced by calling the setter again.
             */
            private String password;

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }

    /**
     * token and user are set independently, so either may be null while the other is present.
     */
    public static class DataBean {

        /**
         * Kept exactly as set with no trimming or checks; a value like " abc " keeps its spaces.
         */
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Every scalar here is a String, including id and answer_count, so numeric use needs
         * parsing: Integer.parseInt("12") gives 12, while a null or non-numeric value throws
         * NumberFormatException.
         */
        public static class UserBean {
            /**
             * A String here but an int in HotBean.DataBean, so matching the two needs conversion,
             * e.g. String.valueOf(5).equals("5") is true.
             */
            private String id;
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
            private String user_show_contact;
            private String user_weixin_unionid;
            private String user_weixin_app_id;
            private String user_weixin_subscribe_id;
            private String user_weixin_small_id;
            private String answer_count;
            /**
             * Both nested objects are null until their setters run, so chained reads through them
             * need null checks.
             */
            private UserProfileBean user_profile;
            /**
             * Here user_type holds a UserTypeBean object, while UserProfileBean's user_type field
             * is a plain String, so the same name carries different shapes at two nesting levels.
             */
            private UserTypeBean user_type;
            /**
             * Typed Object, so it holds whatever the setter received; test with instanceof before
             * casting.
             */
            private Object red_auth;

            /**
             * Accessors are declared in a different order from the fields; declaration order has
             * no effect on behaviour.
             */
            public String getUser_email() {
                return user_email;
            }

            public void setUser_email(String user_email) {
                this.user_email = user_email;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_uuid() {
                return user_uuid;
            }

            public void setUser_uuid(String user_uuid) {
                this.user_uuid = user_uuid;
            }

            public String getUser_cellphone() {
                return user_cellphone;
            }

            public void setUser_cellphone(String user_cellphone) {
                this.user_cellphone = user_cellphone;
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

            public String getAlipay_qrcode_img() {
                return alipay_qrcode_img;
            }

            public void setAlipay_qrcode_img(String alipay_qrcode_img) {
                this.alipay_qrcode_img = alipay_qrcode_img;
            }

            public String getUser_alipay_id() {
                return user_alipay_id;
            }

            public void setUser_alipay_id(String user_alipay_id) {
                this.user_alipay_id = user_alipay_id;
            }

            public String getAlipay_qrcode_url() {
                return alipay_qrcode_url;
            }

            public void setAlipay_qrcode_url(String alipay_qrcode_url) {
                this.alipay_qrcode_url = alipay_qrcode_url;
            }

            public String getUser_show_contact() {
                return user_show_contact;
            }

            public void setUser_show_contact(String user_show_contact) {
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

            public String getAnswer_count() {
                return answer_count;
            }

            public void setAnswer_count(String answer_count) {
                this.answer_count = answer_count;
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

            public Object getRed_auth() {
                return red_auth;
            }

            public void setRed_auth(Object red_auth) {
                this.red_auth = red_auth;
            }

            /**
             * All 23 fields are Strings, so unlike HotBean's UserProfileBean an unset
             * numeric-looking field reads null instead of 0, and arithmetic needs parsing first.
             */
            public static class UserProfileBean {

                private String id;
                private String user_uuid;
                private String user_nickname;
                private String user_level;
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                private String user_background_img;
                private String user_background_img_mid;
                private String user_background_img_sm;
                private String user_idiograph;
                private String user_integral;
                private String user_zone;
                private String user_street;
                private String user_renqi;
                private String user_message_switch;
                /**
                 * As a String it has no int range limit, unlike HotBean's int field of the same
                 * name; converting it to a number is left to the caller.
                 */
                private String user_register_time;
                private String user_identification;
                private String user_isdelete;
                private String user_identity;
                private String user_red_score;
                private String user_type;
                /**
                 * As a String it is not limited to whole numbers; converting "12.5" needs
                 * Double.parseDouble, since Integer.parseInt throws NumberFormatException on it.
                 */
                private String user_balance;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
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

                public String getUser_level() {
                    return user_level;
                }

                public void setUser_level(String user_level) {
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

                public String getUser_street() {
                    return user_street;
                }

                public void setUser_street(String user_street) {
                    this.user_street = user_street;
                }

                public String getUser_renqi() {
                    return user_renqi;
                }

                public void setUser_renqi(String user_renqi) {
                    this.user_renqi = user_renqi;
                }

                public String getUser_message_switch() {
                    return user_message_switch;
                }

                public void setUser_message_switch(String user_message_switch) {
                    this.user_message_switch = user_message_switch;
                }

                public String getUser_register_time() {
                    return user_register_time;
                }

                public void setUser_register_time(String user_register_time) {
                    this.user_register_time = user_register_time;
                }

                public String getUser_zone() {
                    return user_zone;
                }

                public void setUser_zone(String user_zone) {
                    this.user_zone = user_zone;
                }

                public String getUser_integral() {
                    return user_integral;
                }

                public void setUser_integral(String user_integral) {
                    this.user_integral = user_integral;
                }

                public String getUser_idiograph() {
                    return user_idiograph;
                }

                public void setUser_idiograph(String user_idiograph) {
                    this.user_idiograph = user_idiograph;
                }

                public String getUser_background_img() {
                    return user_background_img;
                }

                public void setUser_background_img(String user_background_img) {
                    this.user_background_img = user_background_img;
                }

                public String getUser_identification() {
                    return user_identification;
                }

                public void setUser_identification(String user_identification) {
                    this.user_identification = user_identification;
                }

                public String getUser_isdelete() {
                    return user_isdelete;
                }

                public void setUser_isdelete(String user_isdelete) {
                    this.user_isdelete = user_isdelete;
                }

                public String getUser_identity() {
                    return user_identity;
                }

                public void setUser_identity(String user_identity) {
                    this.user_identity = user_identity;
                }

                public String getUser_red_score() {
                    return user_red_score;
                }

                public void setUser_red_score(String user_red_score) {
                    this.user_red_score = user_red_score;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }

                public String getUser_balance() {
                    return user_balance;
                }

                public void setUser_balance(String user_balance) {
                    this.user_balance = user_balance;
                }
            }

            /**
             * Scalars are Strings and auths is a list of AuthsBean; every field is null until its
             * setter runs.
             */
            public static class UserTypeBean {

                private String id;
                private String type_name;
                private String auth_id;
                /**
                 * Kept as text with no parsing here, so any number it holds must be read and
                 * converted by the caller.
                 */
                private String offine_help_day_restrict;
                private String level_no_captcha;
                /**
                 * Unlike its siblings the field name starts with a capital letter, so a
                 * field-based lookup sees "Real_name_offline_help", while the getter and setter
                 * pair gives the property name "real_name_offline_help" under JavaBeans
                 * decapitalization; the two spellings differ.
                 */
                private String Real_name_offline_help;
                private String warn_answer_time;
                private String login_cms;
                /**
                 * Null rather than empty when never set, so iterate only after a null check.
                 */
                private List<AuthsBean> auths;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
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

                public String getOffine_help_day_restrict() {
                    return offine_help_day_restrict;
                }

                public void setOffine_help_day_restrict(String offine_help_day_restrict) {
                    this.offine_help_day_restrict = offine_help_day_restrict;
                }

                public String getLevel_no_captcha() {
                    return level_no_captcha;
                }

                public void setLevel_no_captcha(String level_no_captcha) {
                    this.level_no_captcha = level_no_captcha;
                }

                public String getReal_name_offline_help() {
                    return Real_name_offline_help;
                }

                public void setReal_name_offline_help(String Real_name_offline_help) {
                    this.Real_name_offline_help = Real_name_offline_help;
                }

                public String getWarn_answer_time() {
                    return warn_answer_time;
                }

                public void setWarn_answer_time(String warn_answer_time) {
                    this.warn_answer_time = warn_answer_time;
                }

                public String getLogin_cms() {
                    return login_cms;
                }

                public void setLogin_cms(String login_cms) {
                    this.login_cms = login_cms;
                }

                /**
                 * Returns the stored list itself, so changes made through the result alter this
                 * object.
                 */
                public List<AuthsBean> getAuths() {
                    return auths;
                }

                /**
                 * Stores the caller's list reference without copying; later changes by the caller
                 * show up here.
                 */
                public void setAuths(List<AuthsBean> auths) {
                    this.auths = auths;
                }

                /**
                 * Unlike the surrounding String fields, id here is an int, which reads 0 when
                 * never set, while pid and page_path are Object and read null.
                 */
                public static class AuthsBean {

                    private int id;
                    private String type;
                    private String auth_name;
                    /**
                     * Typed Object, so its content is whatever the setter received; check with
                     * instanceof before casting.
                     */
                    private Object pid;
                    private Object page_path;
                    /**
                     * Null until setPivot runs, so getPivot().getType_id() needs a null check
                     * first.
                     */
                    private PivotBean pivot;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getAuth_name() {
                        return auth_name;
                    }

                    public void setAuth_name(String auth_name) {
                        this.auth_name = auth_name;
                    }

                    public Object getPid() {
                        return pid;
                    }

                    public void setPid(Object pid) {
                        this.pid = pid;
                    }

                    public Object getPage_path() {
                        return page_path;
                    }

                    public void setPage_path(Object page_path) {
                        this.page_path = page_path;
                    }

                    public PivotBean getPivot() {
                        return pivot;
                    }

                    public void setPivot(PivotBean pivot) {
                        this.pivot = pivot;
                    }

                    /**
                     * Both fields are ints that read 0 until set; comparing type_id with the
                     * String id of UserTypeBean needs conversion, e.g. Integer.parseInt("3") == 3
                     * is true.
                     */
                    public static class PivotBean {

                        private int type_id;
                        private int auth_id;

                        public int getType_id() {
                            return type_id;
                        }

                        public void setType_id(int type_id) {
                            this.type_id = type_id;
                        }

                        public int getAuth_id() {
                            return auth_id;
                        }

                        public void setAuth_id(int auth_id) {
                            this.auth_id = auth_id;
                        }
                    }
                }
            }
        }
    }
}
