/*
 * Holds one question record as a tree of plain mutable objects: a QuestionBean pairs a MetaBean
 * (status strings plus a ParamBean) with a DataBean, and the DataBean owns a UserBean, whose
 * UserProfileBean sits one level deeper, and a CategoryBean. Every class has only the implicit
 * no-argument constructor and a getter and setter per field, with no checks, so a tree is built by
 * creating each node and linking it through the setters, and read back by walking the getters from
 * the root. Nothing is computed or kept consistent between nodes; all state lives in the fields,
 * which start as null, 0 or false until set.
 */
package cn.renrorex.www.android.beans;

/**
 * Root of the tree; a new instance has both children null, so a caller must set or check meta and
 * data before chaining calls such as getData().getUser().
 */
public class QuestionBean {

    /**
     * Status part of the record, kept separate from the payload so it can be read even when data
     * was never set.
     */
    private MetaBean meta;
    /**
     * Payload part; stays null until setData is called, and nothing here creates it on demand.
     */
    private DataBean data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * MetaBean show up in this QuestionBean too.
     */
    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Same sharing as getMeta: the returned DataBean is the live child, and two QuestionBeans
     * given the same DataBean through setData see each other's edits.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Accepts null, which detaches the payload; no other field is touched.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created with new QuestionBean.MetaBean() without any outer
     * QuestionBean instance.
     */
    public static class MetaBean {

        /**
         * Held as a String, not an int, so a caller testing it must use equals; == compares
         * references and can be false for equal text.
         */
        private String code;
        /**
         * Free text alongside code; the two are set independently and nothing checks that they
         * agree.
         */
        private String message;
        /**
         * Underscore name is kept in the accessors too (getApi_url), so any code that maps by
         * field or property name depends on this exact spelling.
         */
        private String api_url;
        private String action;
        /**
         * Nested parameter holder; null until setParam is called.
         */
        private ParamBean param;
        private String version;

        /**
         * Accessors for version come first in the class though the field is declared last; the
         * order has no effect on behaviour.
         */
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
         * Carries a single value; a new ParamBean returns null from getArticle_uuid until the
         * setter runs.
         */
        public static class ParamBean {

            /**
             * Independent of DataBean.article_uuid: setting one never updates the other, so a
             * caller that needs them equal must set both.
             */
            private String article_uuid;

            public String getArticle_uuid() {
                return article_uuid;
            }

            public void setArticle_uuid(String article_uuid) {
                this.article_uuid = article_uuid;
            }
        }
    }

    /**
     * Question payload with counters, text, several Object-typed fields and two child beans; all
     * int counters read 0 and every reference reads null on a fresh instance.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset id and an id of 0 look the same to getId.
         */
        private int id;
        /**
         * Separate copy of the value in MetaBean.ParamBean; no code links the two.
         */
        private String article_uuid;
        /**
         * Declared as Object, so it can hold a value of any type; a caller must test with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object source;
        private String article_type;
        /**
         * Stored here apart from UserProfileBean.user_nickname; each is set on its own and they
         * can differ.
         */
        private String user_nickname;
        private String article_title;
        private String article_content;
        /**
         * Plain int with no range check; any 32-bit value the setter receives is kept as is.
         */
        private int article_category;
        private int article_isoriginal;
        /**
         * Kept as text, unlike recent_answer_time and set_top_time, which are ints, so times in
         * this bean do not share one type and cannot be compared without conversion.
         */
        private String article_create_time;
        private String article_offline_position;
        private String user_local_gps;
        /**
         * Object-typed like wait_time and article_real_money; these can hold null or any type, and
         * callers must check the runtime type before use.
         */
        private Object article_complete_time;
        /**
         * Stored as int, while article_real_money beside it is an Object, so the two cannot be
         * compared or added without first checking and converting the Object.
         */
        private int article_money;
        private String article_unit;
        /**
         * No link to article_money or article_unit is enforced; each of the three is set
         * separately.
         */
        private Object article_real_money;
        private int article_read;
        private int article_share;
        private Object wait_time;
        private int article_audit;
        /**
         * A 32-bit signed int holds at most 2147483647; a caller with a long value must narrow it
         * before calling the setter.
         */
        private int set_top_time;
        private int article_collection;
        private int article_answer;
        /**
         * Int like set_top_time; defaults to 0 when never set.
         */
        private int recent_answer_time;
        private int category_id;
        /**
         * Child bean; null until setUser, so getUser().getUser_profile() throws
         * NullPointerException on a fresh DataBean.
         */
        private UserBean user;
        /**
         * Child bean, null by default; category_id above is a separate int and nothing keeps it
         * equal to category.getId().
         */
        private CategoryBean category;
        /**
         * Boolean defaults to false, so an unset flag reads the same as an explicit false.
         */
        private boolean be_faved;
        private int fav_count;

        /**
         * Uses the is prefix because the field is a primitive boolean, so under JavaBeans rules
         * the property is named be_faved with no get method.
         */
        public boolean isBe_faved() {
            return be_faved;
        }

        public void setBe_faved(boolean be_faved) {
            this.be_faved = be_faved;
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

        /**
         * Returns the raw Object; the static type tells the caller nothing about what was stored.
         */
        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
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

        public int getArticle_category() {
            return article_category;
        }

        public void setArticle_category(int article_category) {
            this.article_category = article_category;
        }

        public int getArticle_isoriginal() {
            return article_isoriginal;
        }

        public void setArticle_isoriginal(int article_isoriginal) {
            this.article_isoriginal = article_isoriginal;
        }

        public String getArticle_create_time() {
            return article_create_time;
        }

        public void setArticle_create_time(String article_create_time) {
            this.article_create_time = article_create_time;
        }

        public String getArticle_offline_position() {
            return article_offline_position;
        }

        public void setArticle_offline_position(String article_offline_position) {
            this.article_offline_position = article_offline_position;
        }

        public String getUser_local_gps() {
            return user_local_gps;
        }

        public void setUser_local_gps(String user_local_gps) {
            this.user_local_gps = user_local_gps;
        }

        public Object getArticle_complete_time() {
            return article_complete_time;
        }

        public void setArticle_complete_time(Object article_complete_time) {
            this.article_complete_time = article_complete_time;
        }

        /**
         * Returns the stored int unchanged; no unit conversion is applied here, and article_unit
         * is not consulted.
         */
        public int getArticle_money() {
            return article_money;
        }

        public void setArticle_money(int article_money) {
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

        public int getArticle_read() {
            return article_read;
        }

        public void setArticle_read(int article_read) {
            this.article_read = article_read;
        }

        public int getArticle_share() {
            return article_share;
        }

        public void setArticle_share(int article_share) {
            this.article_share = article_share;
        }

        public Object getWait_time() {
            return wait_time;
        }

        public void setWait_time(Object wait_time) {
            this.wait_time = wait_time;
        }

        public int getArticle_audit() {
            return article_audit;
        }

        public void setArticle_audit(int article_audit) {
            this.article_audit = article_audit;
        }

        public int getSet_top_time() {
            return set_top_time;
        }

        public void setSet_top_time(int set_top_time) {
            this.set_top_time = set_top_time;
        }

        public int getArticle_collection() {
            return article_collection;
        }

        public void setArticle_collection(int article_collection) {
            this.article_collection = article_collection;
        }

        public int getArticle_answer() {
            return article_answer;
        }

        public void setArticle_answer(int article_answer) {
            this.article_answer = article_answer;
        }

        public int getRecent_answer_time() {
            return recent_answer_time;
        }

        public void setRecent_answer_time(int recent_answer_time) {
            this.recent_answer_time = recent_answer_time;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        /**
         * Returns the live UserBean, so edits through it change this DataBean's user as well.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Accessors here are not in field order; fav_count and category come after user although
         * be_faved's accessors come first, which has no effect on behaviour.
         */
        public int getFav_count() {
            return fav_count;
        }

        public void setFav_count(int fav_count) {
            this.fav_count = fav_count;
        }

        /**
         * Returns null on a fresh DataBean; guard before reading getCategory_name or getImg_url.
         */
        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        /**
         * Static nested inside DataBean, created as new QuestionBean.DataBean.UserBean(); it holds
         * account fields plus a UserProfileBean child.
         */
        public static class UserBean {

            private int id;
            /**
             * Stored again in UserProfileBean.user_uuid; the two fields are independent and
             * nothing checks that they match.
             */
            private String user_uuid;
            private String user_name;
            /**
             * Plain String with no format check; the setter keeps whatever it receives, null
             * included.
             */
            private String user_cellphone;
            /**
             * This and the other Object-typed contact fields accept any type; callers must test
             * with instanceof before casting to String or anything else.
             */
            private Object user_email;
            private Object user_qq_openid;
            private Object user_weixin_id;
            private Object user_weibo_id;
            private Object user_alipay_id;
            private Object alipay_qrcode_img;
            private Object alipay_qrcode_url;
            /**
             * Int, so an unset value reads 0, the same as an explicit 0.
             */
            private int user_show_contact;
            private Object user_weixin_unionid;
            private Object user_weixin_app_id;
            private Object user_weixin_subscribe_id;
            private Object user_weixin_small_id;
            /**
             * Child bean, null until setUser_profile; chains through it need a null check at this
             * level too.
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

            public String getUser_cellphone() {
                return user_cellphone;
            }

            public void setUser_cellphone(String user_cellphone) {
                this.user_cellphone = user_cellphone;
            }

            public Object getUser_email() {
                return user_email;
            }

            public void setUser_email(Object user_email) {
                this.user_email = user_email;
            }

            public Object getUser_qq_openid() {
                return user_qq_openid;
            }

            public void setUser_qq_openid(Object user_qq_openid) {
                this.user_qq_openid = user_qq_openid;
            }

            public Object getUser_weixin_id() {
                return user_weixin_id;
            }

            public void setUser_weixin_id(Object user_weixin_id) {
                this.user_weixin_id = user_weixin_id;
            }

            public Object getUser_weibo_id() {
                return user_weibo_id;
            }

            public void setUser_weibo_id(Object user_weibo_id) {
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

            /**
             * Returns the live profile object, shared with any other holder given the same
             * reference.
             */
            public UserProfileBean getUser_profile() {
                return user_profile;
            }

            public void setUser_profile(UserProfileBean user_profile) {
                this.user_profile = user_profile;
            }

            /**
             * Deepest node of the tree, reached as getData().getUser().getUser_profile(); every
             * step of that chain can return null.
             */
            public static class UserProfileBean {

                /**
                 * Its own id, unrelated to UserBean.id; the two are set separately.
                 */
                private int id;
                private String user_uuid;
                /**
                 * Independent of DataBean.user_nickname; changing one leaves the other as it was.
                 */
                private String user_nickname;
                private int user_level;
                /**
                 * The three head image fields are plain Strings set one by one; nothing derives
                 * the mid or sm value from the full one.
                 */
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                /**
                 * Background image fields mix types: the first two are Object, the sm one is
                 * String, so they cannot be treated alike without checking.
                 */
                private Object user_background_img;
                private Object user_background_img_mid;
                private String user_background_img_sm;
                private String user_idiograph;
                private int user_integral;
                private Object user_zone;
                private String user_street;
                private int user_renqi;
                private int user_message_switch;
                /**
                 * Int, unlike the String article_create_time in DataBean, so this and that time
                 * are stored in different types.
                 */
                private int user_register_time;
                private int user_identification;
                private int user_isdelete;
                private Object user_identity;
                private int user_red_score;
                private int user_type;
                /**
                 * Plain int with no bounds check; negative values or values past int range after
                 * narrowing are stored as given.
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

                /**
                 * Object-typed; may hold null or a value of any runtime type, so check before
                 * casting.
                 */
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

        /**
         * Static nested inside DataBean; holds one category's fields, all at defaults (0 or null)
         * until set.
         */
        public static class CategoryBean {

            private int id;
            private String category_name;
            /**
             * Field named order; as an int it reads 0 when never set, so an unset order and an
             * explicit 0 cannot be told apart.
             */
            private int order;
            private String img_url;
            /**
             * Object-typed path; its runtime type is not fixed by this class, so callers must
             * check it before casting.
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

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * Returns whatever was stored, possibly null, with no conversion.
             */
            public Object getCategory_path() {
                return category_path;
            }

            public void setCategory_path(Object category_path) {
                this.category_path = category_path;
            }
        }
    }
}
