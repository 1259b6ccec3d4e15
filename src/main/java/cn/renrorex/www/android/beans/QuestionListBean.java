/*
 * Holds one list response as a tree of plain objects: a QuestionListBean carries a MetaBean of
 * status strings with a nested ParamBean, and a list of DataBean entries, each of which nests an
 * AnswerUserBean with a UserProfileBean and a UserTypeBean. Every class here only stores values:
 * each setter assigns its argument to its field and each getter returns that field, with no
 * validation, copying or derived state. No field is kept in step with another, even where two
 * share a name at different levels. Object fields start as null and primitives as zero or false
 * until a setter runs, so callers must null-check each level before walking down.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * Top of the tree, with no declared constructor, so the implicit no-argument one leaves both
 * fields null. No class here overrides equals or hashCode, so two beans holding identical values
 * are still unequal unless they are the same instance. No field is volatile or guarded by a lock,
 * so sharing one instance across threads needs coordination outside these classes.
 */
public class QuestionListBean {


    /**
     * Null until setMeta runs, so a chain like getMeta().getCode() throws NullPointerException on
     * a bean that was never filled.
     */
    private MetaBean meta;
    /**
     * Null until setData runs, not an empty list, so loops over getData() need a null check first.
     */
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * The this. prefix is required because the parameter has the same name as the field; without
     * it the assignment would write the parameter to itself and leave the field unchanged. The
     * same pattern holds in every setter below except setPlay.
     */
    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what every later call sees.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference rather than a copy; later changes the caller makes to that list
     * show through getData, and passing null resets the field to null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own without a QuestionListBean instance.
     */
    public static class MetaBean {

        private String api_url;
        private String version;
        private String action;
        /**
         * Held as a String rather than a number, so status checks need String.equals; == compares
         * references, and numeric comparison needs parsing first, which throws
         * NumberFormatException on non-numeric text.
         */
        private String code;
        private String message;
        /**
         * Null until setParam runs, which is the only path that fills it.
         */
        private ParamBean param;

        public String getApi_url() {
            return api_url;
        }

        public void setApi_url(String api_url) {
            this.api_url = api_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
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

        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        /**
         * Its article_uuid is a separate field from DataBean.article_uuid; nothing here copies one
         * into the other.
         */
        public static class ParamBean {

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
     * One element of the list; mixes String identifiers, int flags and counters, and a nested user
     * object, all filled only through the setters below.
     */
    public static class DataBean{

        /**
         * An int that defaults to 0, so a bean whose setId was never called reads back 0,
         * indistinguishable from an explicit 0.
         */
        private int id;
        private String article_uuid;
        /**
         * Accessor names keep this exact spelling (getAnwser_uuid and setAnwser_uuid), so a rename
         * has to change field, getter and setter together.
         */
        private String anwser_uuid;
        private String answer_parent_uuid;
        private int answer_parent_id;
        private String answer_user_uuid;
        private String answer_content;
        private String answer_time;
        /**
         * A separate field from answer_isread below, with a different type (int here, String
         * there); setting one leaves the other unchanged, and no code here converts between them.
         */
        private int anser_isread;
        private String answer_path;
        /**
         * Stored as an int, so it holds only whole numbers; a value of 2.5 cannot be represented.
         */
        private int answer_money;
        private int answer_isshield;
        /**
         * Flag-like fields here are ints rather than booleans, and the setters accept any int, so
         * nothing restricts them to 0 and 1.
         */
        private int answer_isok;
        private int answer_isdelete;
        private int answer_isvoice;
        private String answer_voice;
        private int answer_type;
        /**
         * String counterpart of the int anser_isread above; getAnswer_isread returns this field,
         * not that one.
         */
        private String answer_isread;
        private int answer_good;
        /**
         * Counters are plain ints; nothing here increments them, keeps them non-negative, or ties
         * laud_count to is_laud, so setLaud_count(5) leaves is_laud as it was.
         */
        private int answer_reply_count;
        private int laud_count;
        private int dislike_count;
        private int fav_count;
        /**
         * Null until setAnswer_user runs; the nested user data is reached only through this
         * reference.
         */
        private AnswerUserBean answer_user;
        /**
         * Defaults to false; its accessors are isPlay() and setPlay(boolean), not the usual getX
         * and setX.
         */
        private boolean isPlay;
        /**
         * Stored by reference like data above, so the getter hands back the same list the setter
         * received.
         */
        private List<String> imgList;


        /**
         * Separate from answer_type above; each has its own setter, and writing one does not touch
         * the other.
         */
        private int type;
        private String parent_user_nickname;
        private int isCheck;
        /**
         * Defaults to false; the reader is named is_laud(), the same as the field, and the writer
         * is setIs_laud.
         */
        private boolean is_laud;


        public String getParent_user_nickname() {
            return parent_user_nickname;
        }

        public void setParent_user_nickname(String parent_user_nickname) {
            this.parent_user_nickname = parent_user_nickname;
        }

        /**
         * Java allows a method to share its field's name, so this call returns the field directly.
         */
        public boolean is_laud() {
            return is_laud;
        }

        public void setIs_laud(boolean is_laud) {
            this.is_laud = is_laud;
        }

        public boolean isPlay() {
            return isPlay;
        }

        /**
         * The parameter is named play, unlike the field, so the assignment needs no this. prefix.
         */
        public void setPlay(boolean play) {
            isPlay = play;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getAnwser_uuid() {
            return anwser_uuid;
        }

        public void setAnwser_uuid(String anwser_uuid) {
            this.anwser_uuid = anwser_uuid;
        }

        public String getAnswer_parent_uuid() {
            return answer_parent_uuid;
        }

        public void setAnswer_parent_uuid(String answer_parent_uuid) {
            this.answer_parent_uuid = answer_parent_uuid;
        }

        public int getAnswer_parent_id() {
            return answer_parent_id;
        }

        public void setAnswer_parent_id(int answer_parent_id) {
            this.answer_parent_id = answer_parent_id;
        }

        public String getAnswer_user_uuid() {
            return answer_user_uuid;
        }

        public void setAnswer_user_uuid(String answer_user_uuid) {
            this.answer_user_uuid = answer_user_uuid;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(String answer_time) {
            this.answer_time = answer_time;
        }

        /**
         * Reads the int field; the String field of the similar name is read by getAnswer_isread.
         */
        public int getAnser_isread() {
            return anser_isread;
        }

        public void setAnser_isread(int anser_isread) {
            this.anser_isread = anser_isread;
        }

        public String getAnswer_path() {
            return answer_path;
        }

        public void setAnswer_path(String answer_path) {
            this.answer_path = answer_path;
        }

        public int getAnswer_money() {
            return answer_money;
        }

        public void setAnswer_money(int answer_money) {
            this.answer_money = answer_money;
        }

        public int getAnswer_isshield() {
            return answer_isshield;
        }

        public void setAnswer_isshield(int answer_isshield) {
            this.answer_isshield = answer_isshield;
        }

        public int getAnswer_isok() {
            return answer_isok;
        }

        public void setAnswer_isok(int answer_isok) {
            this.answer_isok = answer_isok;
        }

        public int getAnswer_isdelete() {
            return answer_isdelete;
        }

        public void setAnswer_isdelete(int answer_isdelete) {
            this.answer_isdelete = answer_isdelete;
        }

        public int getAnswer_isvoice() {
            return answer_isvoice;
        }

        public void setAnswer_isvoice(int answer_isvoice) {
            this.answer_isvoice = answer_isvoice;
        }

        public String getAnswer_voice() {
            return answer_voice;
        }

        public void setAnswer_voice(String answer_voice) {
            this.answer_voice = answer_voice;
        }

        public int getAnswer_type() {
            return answer_type;
        }

        public void setAnswer_type(int answer_type) {
            this.answer_type = answer_type;
        }

        /**
         * Returns the String field, which stays null until setAnswer_isread runs, whatever
         * anser_isread holds.
         */
        public String getAnswer_isread() {
            return answer_isread;
        }

        public void setAnswer_isread(String answer_isread) {
            this.answer_isread = answer_isread;
        }

        public int getAnswer_good() {
            return answer_good;
        }

        public void setAnswer_good(int answer_good) {
            this.answer_good = answer_good;
        }

        public int getAnswer_reply_count() {
            return answer_reply_count;
        }

        public void setAnswer_reply_count(int answer_reply_count) {
            this.answer_reply_count = answer_reply_count;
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

        /**
         * Returns the shared instance, so changing the returned user changes this entry and any
         * other holder of the same reference.
         */
        public AnswerUserBean getAnswer_user() {
            return answer_user;
        }

        public void setAnswer_user(AnswerUserBean answer_user) {
            this.answer_user = answer_user;
        }

        /**
         * Static nested class holding one user. Its user_uuid is independent of the enclosing
         * entry's answer_user_uuid; nothing checks that they match.
         */
        public static class AnswerUserBean {

            private int id;
            private String user_uuid;
            private String user_name;
            private String user_cellphone;
            private String user_email;
            private String user_qq_openid;
            private String user_weixin_id;
            private String user_weibo_id;
            private String user_alipay_id;
            /**
             * Declared as Object, so the setter accepts any value and the getter needs an
             * instanceof check before a cast, or the cast throws ClassCastException on an
             * unexpected type.
             */
            private Object alipay_qrcode_img;
            private Object alipay_qrcode_url;
            /**
             * An int setting accepted without range checks.
             */
            private int user_show_contact;
            private Object user_weixin_unionid;
            private Object user_weixin_app_id;
            private Object user_weixin_subscribe_id;
            private Object user_weixin_small_id;
            /**
             * Both nested beans are null until their setters run, so reading profile or type
             * fields needs a null check at this level.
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
             * Static nested profile bean; its user_uuid is again a separate copy from
             * AnswerUserBean.user_uuid, with nothing linking them.
             */
            public static class UserProfileBean {

                private int id;
                private String user_uuid;
                private String user_nickname;
                /**
                 * Ints in this class default to 0 when unset, so 0 cannot be told apart from a
                 * missing value.
                 */
                private int user_level;
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                /**
                 * The background image fields mix types: the plain and mid sizes are Object while
                 * the small size is String, so each is read differently.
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
                 * Held in a 32-bit signed int, so only values from -2147483648 to 2147483647 fit.
                 */
                private int user_register_time;
                private int user_identification;
                private int user_isdelete;
                private Object user_identity;
                private int user_red_score;
                /**
                 * An int here, while AnswerUserBean.user_type is a UserTypeBean; the two are
                 * unrelated fields that share a name at different levels.
                 */
                private int user_type;
                /**
                 * Whole numbers only, like answer_money, and accepted without a lower bound, so
                 * negatives are stored as given.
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

            /**
             * Static nested bean holding a user type record; its id is separate from both the user
             * id and the profile id.
             */
            public static class UserTypeBean {

                private int id;
                private String type_name;
                /**
                 * A String, unlike the int id, so comparisons need equals.
                 */
                private String auth_id;
                private int offine_help_day_restrict;
                private int level_no_captcha;
                /**
                 * The field name begins with a capital letter; the accessors are
                 * getReal_name_offline_help and setReal_name_offline_help, and the setter
                 * parameter repeats the capitalised name.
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
                    // The this. prefix matters here as elsewhere, since the parameter shares the
                    // capitalised field name exactly.
                    this.Real_name_offline_help = Real_name_offline_help;
                }

                public int getWarn_answer_time() {
                    return warn_answer_time;
                }

                public void setWarn_answer_time(int warn_answer_time) {
                    this.warn_answer_time = warn_answer_time;
                }

                /**
                 * Like the other ints in this class, returns 0 until the setter runs.
                 */
                public int getLogin_cms() {
                    return login_cms;
                }

                /**
                 * Stores any int as given; no value here is checked or combined with other fields.
                 */
                public void setLogin_cms(int login_cms) {
                    this.login_cms = login_cms;
                }
            }
        }
    }
}
