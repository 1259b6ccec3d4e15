/*
 * Holds a nested tree of mutable value objects: an outer bean with one MetaBean and a list of
 * DataBean entries. MetaBean carries status strings plus a ParamBean, and each DataBean carries a
 * CommentUserBean that in turn holds a UserProfileBean and a UserTypeBean. There is no logic here:
 * every method either returns one field or assigns one field, with no checks, copies or derived
 * values. Each setter keeps the exact reference it receives, so changes made later through another
 * reference show up here, and the reverse is also true. No call order is required, but reference
 * fields read back as null, int fields as 0 and the boolean as false until something sets them.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * Adds two fields to what BaseBean provides. No method here calls into BaseBean, so inherited
 * behaviour is left as it is, and the accessors below only touch meta and data.
 */
public class AricleCommentBean extends BaseBean {

    /**
     * Null until setMeta is called, and getMeta returns that same object, so callers reading its
     * code or message need to check for null first.
     */
    private MetaBean meta;
    /**
     * Stored and returned by reference, not copied. Adding to or clearing the list returned by
     * getData changes this bean's contents, and a list passed to setData stays shared with the
     * caller.
     */
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        // The this prefix is needed because the parameter has the same name as the field; without
        // it the parameter would be assigned to itself and the field would stay null.
        this.meta = meta;
    }

    /**
     * Returns null, not an empty list, on a fresh instance. For example, new
     * AricleCommentBean().getData() is null, and a for-each over it throws NullPointerException.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Accepts null and any list, including one with duplicate or null elements, since nothing is
     * validated, sorted or filtered here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a MetaBean can be built on its own without an outer bean and keeps
     * no link to whichever bean holds it.
     */
    public static class MetaBean {

        /**
         * Kept as a String, so checking it against a number needs either a string comparison or an
         * explicit parse; Integer.parseInt throws on null or non-numeric text.
         */
        private String code;
        private String message;
        private String api_url;
        private String action;
        private ParamBean param;
        private String version;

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
         * Returns the stored text as given; nothing here builds or checks it against action or
         * version.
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

        /**
         * Returns the same ParamBean instance that was stored, so changing its uuid or token
         * through the result also changes this MetaBean's param.
         */
        public ParamBean getParam() {
            return param;
        }

        public void setParam(ParamBean param) {
            this.param = param;
        }

        /**
         * Also static, so it can be created without a MetaBean. One ParamBean given to several
         * MetaBean objects is shared by all of them, and a change made through one shows in the
         * others.
         */
        public static class ParamBean {

            private String uuid;
            /**
             * Declared as Object, so it can hold a String, a number, any other object or null.
             * Check the runtime type before casting, or a ClassCastException follows.
             */
            private Object token;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * Returns whatever object was stored, with no conversion to text.
             */
            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }
        }
    }

    /**
     * One entry of the outer data list. It is static, so an entry can be built and held without
     * the outer bean, and removing it from the list leaves its own fields intact.
     */
    public static class DataBean {

        /**
         * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
         */
        private int id;
        private String article_uuid;
        /**
         * Each identifier string in this group is a separate field. Setting one never updates the
         * others, so code that changes one must keep any related ones in step itself.
         */
        private String anwser_uuid;
        private String answer_parent_uuid;
        /**
         * Stored as a String while id is an int, so comparing the two needs a conversion. For
         * example, Integer.parseInt("12") gives 12, while null or non-numeric text makes parseInt
         * throw.
         */
        private String answer_parent_id;
        private String answer_user_uuid;
        private String answer_content;
        private String answer_time;
        /**
         * anser_isread and answer_isread are two distinct fields with their own accessors. Writing
         * one leaves the other unchanged, so readers must use the one that was actually set.
         */
        private String anser_isread;
        private String answer_path;
        private String answer_money;
        /**
         * Flags such as answer_isshield, answer_isok and answer_isdelete are Strings, not
         * booleans. A check must compare text, for example with equals on a constant, and the
         * value is null when never set.
         */
        private String answer_isshield;
        private String answer_isok;
        private String answer_isdelete;
        private String answer_isvoice;
        private String answer_voice;
        private String answer_type;
        private String answer_isread;
        private String answer_good;
        /**
         * The four counters are primitive ints, so an unset counter reads 0. Adding past
         * Integer.MAX_VALUE wraps to a negative number, because nothing here bounds them.
         */
        private int comment_reply_count;
        private int laud_count;
        private int dislike_count;
        private int fav_count;
        private String parent_user_nickname;
        /**
         * type is an int and answer_type is a String. They are separate fields, and neither setter
         * converts or updates the other.
         */
        private int type;
        /**
         * Defaults to false. The read accessor is is_laud(), not a get-prefixed method, and
         * setIs_laud writes it.
         */
        private boolean is_laud;
        /**
         * Null until set. Reaching a nickname goes through comment_user, then user_profile, then
         * user_nickname, and each step can be null.
         */
        private CommentUserBean comment_user;
        /**
         * Shared by reference like the outer data list. getImgList returns the stored list itself,
         * or null when none was set.
         */
        private List<String> imgList;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        /**
         * Returns the stored flag unchanged. Changing it does not adjust laud_count, so a caller
         * that flips it must update the count separately if both are shown.
         */
        public boolean is_laud() {
            return is_laud;
        }

        public void setIs_laud(boolean is_laud) {
            this.is_laud = is_laud;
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

        /**
         * Writes only anwser_uuid; answer_parent_uuid and answer_user_uuid keep their values.
         */
        public void setAnwser_uuid(String anwser_uuid) {
            this.anwser_uuid = anwser_uuid;
        }

        public String getAnswer_parent_uuid() {
            return answer_parent_uuid;
        }

        public void setAnswer_parent_uuid(String answer_parent_uuid) {
            this.answer_parent_uuid = answer_parent_uuid;
        }

        public String getAnswer_parent_id() {
            return answer_parent_id;
        }

        public void setAnswer_parent_id(String answer_parent_id) {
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

        public String getAnser_isread() {
            return anser_isread;
        }

        public void setAnser_isread(String anser_isread) {
            this.anser_isread = anser_isread;
        }

        public String getAnswer_path() {
            return answer_path;
        }

        public void setAnswer_path(String answer_path) {
            this.answer_path = answer_path;
        }

        /**
         * Kept as text, so any sum or comparison of amounts needs an explicit parse first.
         */
        public String getAnswer_money() {
            return answer_money;
        }

        public void setAnswer_money(String answer_money) {
            this.answer_money = answer_money;
        }

        public String getAnswer_isshield() {
            return answer_isshield;
        }

        public void setAnswer_isshield(String answer_isshield) {
            this.answer_isshield = answer_isshield;
        }

        public String getAnswer_isok() {
            return answer_isok;
        }

        public void setAnswer_isok(String answer_isok) {
            this.answer_isok = answer_isok;
        }

        public String getAnswer_isdelete() {
            return answer_isdelete;
        }

        public void setAnswer_isdelete(String answer_isdelete) {
            this.answer_isdelete = answer_isdelete;
        }

        public String getAnswer_isvoice() {
            return answer_isvoice;
        }

        public void setAnswer_isvoice(String answer_isvoice) {
            this.answer_isvoice = answer_isvoice;
        }

        public String getAnswer_voice() {
            return answer_voice;
        }

        public void setAnswer_voice(String answer_voice) {
            this.answer_voice = answer_voice;
        }

        public String getAnswer_type() {
            return answer_type;
        }

        public void setAnswer_type(String answer_type) {
            this.answer_type = answer_type;
        }

        public String getAnswer_isread() {
            return answer_isread;
        }

        public void setAnswer_isread(String answer_isread) {
            this.answer_isread = answer_isread;
        }

        public String getAnswer_good() {
            return answer_good;
        }

        public void setAnswer_good(String answer_good) {
            this.answer_good = answer_good;
        }

        /**
         * Returns whatever count was last stored. Nothing here recomputes it, and this class holds
         * no list of replies to count from.
         */
        public int getComment_reply_count() {
            return comment_reply_count;
        }

        public void setComment_reply_count(int comment_reply_count) {
            this.comment_reply_count = comment_reply_count;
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

        public String getParent_user_nickname() {
            return parent_user_nickname;
        }

        public void setParent_user_nickname(String parent_user_nickname) {
            this.parent_user_nickname = parent_user_nickname;
        }

        /**
         * Returns the stored CommentUserBean instance, so edits to it change this entry. Two
         * entries given the same instance share one user object.
         */
        public CommentUserBean getComment_user() {
            return comment_user;
        }

        public void setComment_user(CommentUserBean comment_user) {
            this.comment_user = comment_user;
        }

        /**
         * Static nested bean holding scalar contact fields plus two nested beans, user_profile and
         * user_type. It can be constructed and filled independently of any DataBean.
         */
        public static class CommentUserBean {

            /**
             * Separate from DataBean.id and UserProfileBean.id; each class keeps its own int id,
             * which defaults to 0.
             */
            private int id;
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
            /**
             * These four fields are declared as Object, so they can carry any value, including
             * null. Read them with an instanceof check before casting.
             */
            private Object user_weixin_unionid;
            private Object user_weixin_app_id;
            private Object user_weixin_subscribe_id;
            private Object user_weixin_small_id;
            /**
             * Both nested beans are null until set. user_type here is a UserTypeBean, while
             * UserProfileBean has its own String field also named user_type, and the two are
             * unrelated values.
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

            public String getUser_show_contact() {
                return user_show_contact;
            }

            public void setUser_show_contact(String user_show_contact) {
                this.user_show_contact = user_show_contact;
            }

            /**
             * Returns the raw Object as stored; callers wanting text must check for String or call
             * toString on a non-null value.
             */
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
             * Returns the held profile by reference, so check for null before reading the nickname
             * or head image.
             */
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
             * Static, so a profile can exist without a CommentUserBean. Its user_uuid is its own
             * field and is not kept equal to the enclosing user's user_uuid.
             */
            public static class UserProfileBean {

                private int id;
                private String user_uuid;
                private String user_nickname;
                private String user_level;
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                /**
                 * The first two background fields are Object and the small one is a String, so the
                 * three do not share a type; casting the first two needs a type check.
                 */
                private Object user_background_img;
                private Object user_background_img_mid;
                private String user_background_img_sm;
                private String user_idiograph;
                /**
                 * Values such as user_integral, user_level and user_balance are held as Strings.
                 * Any arithmetic on them needs a parse first, and that parse throws on null or
                 * non-numeric text.
                 */
                private String user_integral;
                private String user_zone;
                private String user_street;
                private String user_renqi;
                private String user_message_switch;
                private String user_register_time;
                private String user_identification;
                private String user_isdelete;
                private Object user_identity;
                private String user_red_score;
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

                /**
                 * Returns the stored Object as is, which may be null or any type.
                 */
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

                /**
                 * Object-typed, so the result may be null or of any type; check with instanceof
                 * before casting.
                 */
                public Object getUser_identity() {
                    return user_identity;
                }

                public void setUser_identity(Object user_identity) {
                    this.user_identity = user_identity;
                }

                public String getUser_red_score() {
                    return user_red_score;
                }

                public void setUser_red_score(String user_red_score) {
                    this.user_red_score = user_red_score;
                }

                /**
                 * Returns this profile's String user_type, not the UserTypeBean returned by
                 * CommentUserBean.getUser_type().
                 */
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
             * Static bean for the user's type record. Every field except id is a String, stored
             * and returned without conversion or validation.
             */
            public static class UserTypeBean {

                /**
                 * Primitive, so an unset id reads as 0.
                 */
                private int id;
                private String type_name;
                private String auth_id;
                private String offine_help_day_restrict;
                private String level_no_captcha;
                /**
                 * This field alone starts with a capital letter. Its accessors are still named
                 * getReal_name_offline_help and setReal_name_offline_help, so renaming the field
                 * does not change how callers reach it.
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

                /**
                 * Returns the stored text unchanged, or null when setReal_name_offline_help was
                 * never called.
                 */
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

                /**
                 * Like the other accessors, returns the stored value unchanged, or null if it was
                 * never set.
                 */
                public String getLogin_cms() {
                    return login_cms;
                }

                public void setLogin_cms(String login_cms) {
                    this.login_cms = login_cms;
                }
            }
        }
    }
}
