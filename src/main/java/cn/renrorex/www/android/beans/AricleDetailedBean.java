/*
 * Holds one article's detailed record as a tree of plain mutable beans: an outer object with a
 * meta section and a data section, each split into nested static classes for parameters, the
 * question author with profile and type, the category, and expanded article details. No method
 * computes anything: each getter returns its field as stored, and each setter overwrites it
 * without checking or copying. Fields start at Java defaults (null, 0 or false) until a setter
 * runs, so an unset value can't be told apart from a real null, zero or false. Several names recur
 * across levels, yet each is a separate field that nothing keeps in step.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * Top-level holder of the meta and data sections, plus whatever BaseBean declares. No constructor
 * is written, so Java supplies a public no-argument one, and an instance starts empty and is
 * filled only through the setters.
 */
public class AricleDetailedBean extends BaseBean {

    /**
     * Status and request details for the record. Stays null until setMeta is called, so chained
     * reads such as getMeta().getCode() throw NullPointerException on a fresh instance.
     */
    private MetaBean meta;
    /**
     * The article record itself. It is null until setData runs, so check it before reading any
     * nested value.
     */
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        // The this. prefix is needed because the parameter has the same name as the field. Without
        // it, the assignment would set the parameter to itself and leave the field unchanged;
        // every setter below relies on the same form.
        this.meta = meta;
    }

    public DataBean getData() {
        // Returns the held DataBean itself, not a copy, so changes made through the returned
        // object change this bean's data too.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing AricleDetailedBean. Every
     * value here is a String or a ParamBean, so a numeric-looking code must be parsed by the
     * caller before any arithmetic or numeric comparison.
     */
    public static class MetaBean {
        private String version;
        /**
         * Held as text, so comparing it against an expected value needs String.equals; == compares
         * object identity and can be false for equal text.
         */
        private String code;
        private String message;
        private String api_url;
        private String action;
        /**
         * Nested parameter pair. It is null unless set, so getParam().getToken() throws
         * NullPointerException when no ParamBean was assigned.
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

        /**
         * Accessor names are built from the field name as it stands, with the first letter
         * capitalised and the underscore kept, giving getApi_url for api_url.
         */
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
         * Holds two text values, token and uuid. This uuid has no link to the uuid fields found
         * elsewhere in the tree, and setting one never updates another.
         */
        public static class ParamBean {
            private String token;
            private String uuid;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }

    /**
     * The article record. Counts of comments, lauds, dislikes and favourites are int, but
     * article_read and article_share are String, so only the int counters can go into arithmetic
     * directly. The text ones must be parsed first, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    public static class DataBean {
        /**
         * Primitive int, so it reads 0 when never set. An id of 0 therefore means either a real
         * zero or no value at all.
         */
        private int id;
        private String article_uuid;
        private String source;
        private String article_type;
        private String user_nickname;
        private String article_title;
        private String article_content;
        private String article_category;
        private String article_isoriginal;
        private String article_create_time;
        /**
         * The Object-typed fields of this class (article_offline_position, user_local_gps,
         * article_complete_time, article_money, article_real_money and wait_time) can hold a value
         * of any type. A reader must test with instanceof before casting, or a mismatched cast
         * throws ClassCastException.
         */
        private Object article_offline_position;
        private Object user_local_gps;
        private Object article_complete_time;
        /**
         * article_money and article_real_money are Object while article_unit is String. Nothing in
         * this class relates an amount to its unit, so any pairing of them is done by callers.
         */
        private Object article_money;
        private String article_unit;
        private Object article_real_money;
        /**
         * A separate article_read field exists on ArticleExpandBean too. The two are independent,
         * so setting one leaves the other at whatever it held.
         */
        private String article_read;
        private String article_share;
        private Object wait_time;
        private String article_audit;
        private String set_top_time;
        private String article_collection;
        private String article_answer;
        private String recent_answer_time;
        private String next_article;
        /**
         * The four counters are primitive int: they can't be null and start at 0. If a caller
         * increments one past Integer.MAX_VALUE (2147483647), it wraps silently to -2147483648.
         */
        private int comments_count;
        private int laud_count;
        private int dislike_count;
        private int fav_count;
        /**
         * The primitive booleans be_laud and be_faved read false until set, so an unset flag looks
         * the same as an explicit false.
         */
        private boolean be_laud;
        private boolean be_faved;
        /**
         * The three nested objects (question_author, category and article_expand) are each null
         * until their setter runs.
         */
        private QuestionAuthorBean question_author;
        private CategoryBean category;
        private ArticleExpandBean article_expand;
        /**
         * Wildcard list type. Elements read back only as Object, and through this type only null
         * can be added. Code that builds tags keeps its own typed list and passes it to setTags.
         */
        private List<?> tags;

        /**
         * Uses the is prefix, the JavaBeans form for a primitive boolean property; the getter for
         * be_faved further down follows the same form.
         */
        public boolean isBe_laud() {
            return be_laud;
        }

        public void setBe_laud(boolean be_laud) {
            this.be_laud = be_laud;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArticle_uuid() {
            return article_uuid;
        }

        public void setArticle_uuid(String article_uuid) {
            this.article_uuid = article_uuid;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getArticle_type() {
            return article_type;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getArticle_title() {
            return article_title;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public String getArticle_content() {
            return article_content;
        }

        public void setArticle_content(String article_content) {
            this.article_content = article_content;
        }

        public String getArticle_category() {
            return article_category;
        }

        public void setArticle_category(String article_category) {
            this.article_category = article_category;
        }

        public String getArticle_isoriginal() {
            return article_isoriginal;
        }

        public void setArticle_isoriginal(String article_isoriginal) {
            this.article_isoriginal = article_isoriginal;
        }

        public String getArticle_create_time() {
            return article_create_time;
        }

        public void setArticle_create_time(String article_create_time) {
            this.article_create_time = article_create_time;
        }

        public Object getArticle_offline_position() {
            return article_offline_position;
        }

        public void setArticle_offline_position(Object article_offline_position) {
            this.article_offline_position = article_offline_position;
        }

        public Object getUser_local_gps() {
            return user_local_gps;
        }

        public void setUser_local_gps(Object user_local_gps) {
            this.user_local_gps = user_local_gps;
        }

        public Object getArticle_complete_time() {
            return article_complete_time;
        }

        public void setArticle_complete_time(Object article_complete_time) {
            this.article_complete_time = article_complete_time;
        }

        public Object getArticle_money() {
            return article_money;
        }

        public void setArticle_money(Object article_money) {
            this.article_money = article_money;
        }

        public String getArticle_unit() {
            return article_unit;
        }

        public void setArticle_unit(String article_unit) {
            this.article_unit = article_unit;
        }

        public Object getArticle_real_money() {
            return article_real_money;
        }

        public void setArticle_real_money(Object article_real_money) {
            this.article_real_money = article_real_money;
        }

        public String getArticle_read() {
            return article_read;
        }

        public void setArticle_read(String article_read) {
            this.article_read = article_read;
        }

        public String getArticle_share() {
            return article_share;
        }

        public void setArticle_share(String article_share) {
            this.article_share = article_share;
        }

        public Object getWait_time() {
            return wait_time;
        }

        public void setWait_time(Object wait_time) {
            this.wait_time = wait_time;
        }

        public String getArticle_audit() {
            return article_audit;
        }

        public void setArticle_audit(String article_audit) {
            this.article_audit = article_audit;
        }

        public String getSet_top_time() {
            return set_top_time;
        }

        public void setSet_top_time(String set_top_time) {
            this.set_top_time = set_top_time;
        }

        public String getArticle_collection() {
            return article_collection;
        }

        public void setArticle_collection(String article_collection) {
            this.article_collection = article_collection;
        }

        public String getArticle_answer() {
            return article_answer;
        }

        public void setArticle_answer(String article_answer) {
            this.article_answer = article_answer;
        }

        public String getRecent_answer_time() {
            return recent_answer_time;
        }

        public void setRecent_answer_time(String recent_answer_time) {
            this.recent_answer_time = recent_answer_time;
        }

        public String getNext_article() {
            return next_article;
        }

        public void setNext_article(String next_article) {
            this.next_article = next_article;
        }

        public int getComments_count() {
            return comments_count;
        }

        public void setComments_count(int comments_count) {
            this.comments_count = comments_count;
        }

        public int getLaud_count() {
            return laud_count;
        }

        public void setLaud_count(int laud_count) {
            this.laud_count = laud_count;
        }

        public int getDislike_count() {
            return dislike_count;
        }

        public void setDislike_count(int dislike_count) {
            this.dislike_count = dislike_count;
        }

        public int getFav_count() {
            return fav_count;
        }

        public void setFav_count(int fav_count) {
            this.fav_count = fav_count;
        }

        public boolean isBe_faved() {
            return be_faved;
        }

        public void setBe_faved(boolean be_faved) {
            this.be_faved = be_faved;
        }

        /**
         * Returns the held author object, or null if setQuestion_author was never called.
         */
        public QuestionAuthorBean getQuestion_author() {
            return question_author;
        }

        public void setQuestion_author(QuestionAuthorBean question_author) {
            this.question_author = question_author;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public ArticleExpandBean getArticle_expand() {
            return article_expand;
        }

        public void setArticle_expand(ArticleExpandBean article_expand) {
            this.article_expand = article_expand;
        }

        /**
         * Returns the very list held, so changes a caller makes through it change this bean's tags
         * too.
         */
        public List<?> getTags() {
            return tags;
        }

        /**
         * Stores the caller's list as given, with no copy. A null argument leaves tags null rather
         * than empty.
         */
        public void setTags(List<?> tags) {
            this.tags = tags;
        }

        /**
         * Account record with an int id, text identifiers, a mix of String and Object contact
         * fields, and nested profile and type objects. Like the other nested classes, it is static
         * and can be created on its own.
         */
        public static class QuestionAuthorBean {
            private int id;
            private String user_uuid;
            private String user_name;
            /**
             * user_cellphone, user_email, the alipay fields and four of the weixin fields are
             * Object, so each needs an instanceof check before casting. By contrast,
             * user_qq_openid, user_weixin_id, user_weibo_id and user_show_contact are String.
             */
            private Object user_cellphone;
            private Object user_email;
            private String user_qq_openid;
            private String user_weixin_id;
            private String user_weibo_id;
            private Object user_alipay_id;
            private Object alipay_qrcode_img;
            private Object alipay_qrcode_url;
            private String user_show_contact;
            private Object user_weixin_unionid;
            private Object user_weixin_app_id;
            private Object user_weixin_subscribe_id;
            private Object user_weixin_small_id;
            /**
             * Profile and type are nested objects, each null until set, so reads through them need
             * a null check.
             */
            private UserProfileBean user_profile;
            private UserTypeBean user_type;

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

            public String getUser_show_contact() {
                return user_show_contact;
            }

            public void setUser_show_contact(String user_show_contact) {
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

            public UserProfileBean getUser_profile() {
                return user_profile;
            }

            public void setUser_profile(UserProfileBean user_profile) {
                this.user_profile = user_profile;
            }

            /**
             * Returns the UserTypeBean. UserProfileBean also has a field named user_type, but that
             * one is a String; the two are unrelated values that share a name.
             */
            public UserTypeBean getUser_type() {
                return user_type;
            }

            public void setUser_type(UserTypeBean user_type) {
                this.user_type = user_type;
            }

            /**
             * Profile details. Only id is int; values such as user_level, user_integral,
             * user_red_score and user_balance are String and must be parsed before being compared
             * or summed. For example, comparing "9" and "10" as text puts "10" first, because the
             * character '1' sorts before '9'.
             */
            public static class UserProfileBean {
                private int id;
                /**
                 * The enclosing QuestionAuthorBean has its own user_uuid. Nothing copies one into
                 * the other, so they can differ.
                 */
                private String user_uuid;
                private String user_nickname;
                private String user_level;
                /**
                 * Head images come in three String variants. The background image also has three,
                 * but only the _sm variant is a String; the other two are Object and need a type
                 * check before use.
                 */
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                private Object user_background_img;
                private Object user_background_img_mid;
                private String user_background_img_sm;
                private String user_idiograph;
                private String user_integral;
                private String user_zone;
                private String user_street;
                private String user_renqi;
                private String user_message_switch;
                private String user_register_time;
                private String user_identification;
                private String user_isdelete;
                private String user_identity;
                private String user_red_score;
                /**
                 * Text here, unlike QuestionAuthorBean.user_type, which is a UserTypeBean. Code
                 * moving between the two levels must not treat them as the same value.
                 */
                private String user_type;
                private String user_balance;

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

                public Object getUser_background_img() {
                    return user_background_img;
                }

                public void setUser_background_img(Object user_background_img) {
                    this.user_background_img = user_background_img;
                }

                public Object getUser_background_img_mid() {
                    return user_background_img_mid;
                }

                public void setUser_background_img_mid(Object user_background_img_mid) {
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

                public String getUser_integral() {
                    return user_integral;
                }

                public void setUser_integral(String user_integral) {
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
             * Type record with an int id and seven String settings. Any numeric or on/off meaning
             * in these strings has to be parsed by the reader, since nothing here converts them.
             */
            public static class UserTypeBean {
                private int id;
                private String type_name;
                private String auth_id;
                private String offine_help_day_restrict;
                private String level_no_captcha;
                /**
                 * The field name starts with a capital letter, and the accessors below are built
                 * from it as it stands, giving getReal_name_offline_help and
                 * setReal_name_offline_help.
                 */
                private String Real_name_offline_help;
                private String warn_answer_time;
                private String login_cms;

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
            }
        }

        /**
         * Category record. Its order is a String, so sorting categories by comparing order as text
         * ranks "10" before "9"; parse it to a number for numeric ordering.
         */
        public static class CategoryBean {
            private int id;
            private String category_name;
            private String order;
            private String img_url;
            /**
             * Object-typed, so it may hold any kind of value. Test its type before casting.
             */
            private Object category_path;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public Object getCategory_path() {
                return category_path;
            }

            public void setCategory_path(Object category_path) {
                this.category_path = category_path;
            }
        }

        /**
         * Expanded article details. article_uuid repeats the field on DataBean, user_uuid repeats
         * the one on QuestionAuthorBean, and article_read repeats DataBean.article_read. All are
         * separate fields with no syncing between levels.
         */
        public static class ArticleExpandBean {
            private String article_uuid;
            private String user_uuid;
            private String article_cover;
            private String article_summary;
            private String article_renqi;
            private String article_read;
            private String article_good;

            /**
             * The accessors list user_uuid before article_uuid, unlike the field order. Method
             * order has no effect on behaviour.
             */
            public String getUser_uuid() {
                return user_uuid;
            }

            public void setUser_uuid(String user_uuid) {
                this.user_uuid = user_uuid;
            }

            public String getArticle_uuid() {
                return article_uuid;
            }

            public void setArticle_uuid(String article_uuid) {
                this.article_uuid = article_uuid;
            }

            public String getArticle_cover() {
                return article_cover;
            }

            public void setArticle_cover(String article_cover) {
                this.article_cover = article_cover;
            }

            public String getArticle_summary() {
                return article_summary;
            }

            public void setArticle_summary(String article_summary) {
                this.article_summary = article_summary;
            }

            /**
             * article_renqi and article_good are text like the rest of this class, so callers
             * parse them before any numeric use.
             */
            public String getArticle_renqi() {
                return article_renqi;
            }

            public void setArticle_renqi(String article_renqi) {
                this.article_renqi = article_renqi;
            }

            public String getArticle_read() {
                return article_read;
            }

            public void setArticle_read(String article_read) {
                this.article_read = article_read;
            }

            public String getArticle_good() {
                return article_good;
            }

            public void setArticle_good(String article_good) {
                this.article_good = article_good;
            }
        }
    }
}
