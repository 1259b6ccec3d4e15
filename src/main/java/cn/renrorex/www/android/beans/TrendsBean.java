/*
 * Holds a nested tree of plain mutable objects. A TrendsBean owns one MetaBean and one DataBean,
 * and DataBean owns one object for each of six recent_* slots, some of which nest further objects
 * and, for the reply slot, a list. No method computes anything: every getter returns its field as
 * stored and every setter overwrites it without checks, so an unset slot reads as null, or as 0
 * for the int id fields. Each nested class is static with no declared constructor, so any level
 * can be built with new and linked in by its setter, in any order. Several same-named fields have
 * different types in different classes, so moving values between them needs a cast or conversion.
 */
package cn.renrorex.www.android.beans;

import java.util.List;

/**
 * Root object pairing one MetaBean with one DataBean. It declares no constructor, so new
 * TrendsBean() starts with both references null. It overrides neither equals nor hashCode, so two
 * instances with equal contents still compare unequal unless they are the same object.
 */
public class TrendsBean {

    /**
     * Null until setMeta runs, and getMeta returns exactly the reference last stored. Calling
     * getMeta().getCode() on a fresh instance therefore throws NullPointerException.
     */
    private MetaBean meta;
    /**
     * Independent of meta: setting one never touches the other. A caller can hold a TrendsBean
     * with data filled in and meta still null, or the reverse, and nothing here reports either
     * state.
     */
    private DataBean data;

    public MetaBean getMeta() {
        return meta;
    }

    /**
     * Stores the caller's reference without copying it, so later setter calls on that same
     * MetaBean show through getMeta. Passing null clears the slot.
     */
    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Follows the same rule as setMeta: the DataBean is shared, not copied. A second call simply
     * replaces the first reference and leaves the earlier DataBean unchanged for anyone else who
     * holds it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so new TrendsBean.MetaBean() works without an enclosing TrendsBean. Its
     * five String fields and one ParamBean are set and read one at a time with no cross-checks.
     * For example, message may be non-null while code is null.
     */
    public static class MetaBean {

        private String action;
        private String api_url;
        /**
         * Held as text. Comparing it with a literal must use equals, because == on two distinct
         * String objects with the same characters can be false.
         */
        private String code;
        private String message;
        private String version;
        /**
         * The only nested object inside MetaBean. It stays null until setParam is called, so a
         * chained read such as getParam().getUuid() needs a null check at this level.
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

        /**
         * Replaces the ParamBean reference wholesale. Fields of a previously stored ParamBean are
         * not merged into the new one.
         */
        public void setParam(ParamBean param) {
            this.param = param;
        }

        /**
         * Carries two independent values: token typed as Object and uuid typed as String. Neither
         * setter validates or converts its argument, and setting one leaves the other as it was.
         */
        public static class ParamBean {

            /**
             * Declared as Object, so setToken accepts a value of any type, or null. A caller that
             * expects text must test with instanceof String before casting, since casting any
             * other type to String throws ClassCastException.
             */
            private Object token;
            private String uuid;

            /**
             * Returns the stored value as Object with no conversion. Passing the result to
             * String.valueOf when the token was never set yields the four-letter text null rather
             * than a null reference.
             */
            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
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
     * Main payload: a flat set of user fields followed by six slots, each holding a single nested
     * object rather than a list. Every slot is null until its setter is called, and setting one
     * slot leaves the others as they were. A DataBean can therefore carry any mix of filled and
     * empty slots, and code walking down from getData must check each level.
     */
    public static class DataBean {

        /**
         * Primitive int, so a DataBean whose id was never set reports 0, exactly like one set to
         * 0. Nothing in this class tells the two cases apart, and each nested class follows the
         * same rule for its own int id.
         */
        private int id;
        private String user_uuid;
        private String user_name;
        /**
         * String here but Object in AnswerUserBean and AuthorBean, and user_email below differs
         * the same way. A value read from those classes needs a cast or String.valueOf before it
         * can go into this setter. The reverse direction needs no conversion.
         */
        private String user_cellphone;
        private String user_email;
        /**
         * This field and the next three are typed Object, unlike the String contact fields above.
         * user_qq_openid is String in AnswerUserBean, so a value from there can be passed to this
         * setter directly. Moving this Object into that class's String setter needs a cast.
         */
        private Object user_qq_openid;
        private Object user_weixin_id;
        private Object user_weibo_id;
        private Object user_alipay_id;
        /**
         * String here, together with alipay_qrcode_url below, but both are Object in
         * AnswerUserBean and AuthorBean. Those getters' results cannot be passed to these setters
         * without a cast or String.valueOf.
         */
        private String alipay_qrcode_img;
        private String alipay_qrcode_url;
        private String user_show_contact;
        /**
         * These four weixin fields are Object here, so their setters accept values from any class.
         * In AuthorBean the first three are String, so moving values from here into AuthorBean
         * needs a cast. AnswerUserBean keeps all four as Object.
         */
        private Object user_weixin_unionid;
        private Object user_weixin_app_id;
        private Object user_weixin_subscribe_id;
        private Object user_weixin_small_id;
        /**
         * Separate from the user_nickname fields inside UserProfileBean, UserProfileBeanX and the
         * article-shaped classes. Setting one never updates the others, so they can hold different
         * values at once.
         */
        private String user_nickname;
        private String user_head;
        /**
         * Holds one RecentQuestionBean, not a list. Its fields match RecentFavQuestionBean field
         * for field, type for type, except that RecentFavQuestionBean adds pivot, author and
         * add_fav_time. The two classes are unrelated types, so neither fits the other's slot.
         */
        private RecentQuestionBean recent_question;
        /**
         * RecentCommentBean nests an ArticleBean, whereas the answer slot below nests an
         * ArticleBeanX. Their answer fields are typed identically, but the nested article classes
         * are distinct and differ in several field types.
         */
        private RecentCommentBean recent_comment;
        /**
         * Has the same nineteen answer fields as the comment slot above, so code reading only
         * those fields can be written once per slot with the same calls. Only getArticle returns a
         * different type.
         */
        private RecentAnswerBean recent_answer;
        /**
         * The only slot whose object carries a list (reply_answers) as well as a nested
         * ParentAnswerWithUserBean. Both start null inside a fresh RecentReplyBean.
         */
        private RecentReplyBean recent_reply;
        /**
         * RecentFavQuestionBean adds an AuthorBean and a PivotBean to the question fields, so
         * author details are reachable from this slot through getAuthor.
         */
        private RecentFavQuestionBean recent_fav_question;
        /**
         * RecentFavArticleBean has a PivotBeanX but no author field, so no author object is
         * reachable from this slot.
         */
        private RecentFavArticleBean recent_fav_article;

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

        /**
         * Returns the stored String as is. No trimming, lower-casing or format check is applied
         * anywhere in this class.
         */
        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        /**
         * Returns Object, so display code must handle null and non-String values. String.valueOf,
         * for example, turns null into the text null.
         */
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

        /**
         * Returns whatever text was last set. No check ties it to alipay_qrcode_url, so one can be
         * set while the other stays null.
         */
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

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public RecentQuestionBean getRecent_question() {
            return recent_question;
        }

        /**
         * Replaces the whole nested object by reference, with no merge. Fields of the previous
         * RecentQuestionBean are not carried over to the new one.
         */
        public void setRecent_question(RecentQuestionBean recent_question) {
            this.recent_question = recent_question;
        }

        public RecentCommentBean getRecent_comment() {
            return recent_comment;
        }

        public void setRecent_comment(RecentCommentBean recent_comment) {
            this.recent_comment = recent_comment;
        }

        public RecentAnswerBean getRecent_answer() {
            return recent_answer;
        }

        /**
         * Takes only RecentAnswerBean. A RecentCommentBean with identical answer values cannot be
         * passed here without copying each field by hand.
         */
        public void setRecent_answer(RecentAnswerBean recent_answer) {
            this.recent_answer = recent_answer;
        }

        public RecentReplyBean getRecent_reply() {
            return recent_reply;
        }

        /**
         * Stores the RecentReplyBean reference, including whatever list it already holds. Later
         * changes to that list are visible through getRecent_reply().getReply_answers().
         */
        public void setRecent_reply(RecentReplyBean recent_reply) {
            this.recent_reply = recent_reply;
        }

        public RecentFavQuestionBean getRecent_fav_question() {
            return recent_fav_question;
        }

        public void setRecent_fav_question(RecentFavQuestionBean recent_fav_question) {
            this.recent_fav_question = recent_fav_question;
        }

        public RecentFavArticleBean getRecent_fav_article() {
            return recent_fav_article;
        }

        public void setRecent_fav_article(RecentFavArticleBean recent_fav_article) {
            this.recent_fav_article = recent_fav_article;
        }

        /**
         * Twenty-four article fields and no nested objects. article_offline_position,
         * user_local_gps, article_complete_time, article_real_money, wait_time and source are
         * Object, and the rest besides id are String. Nothing here is parsed or range-checked.
         */
        public static class RecentQuestionBean {

            private int id;
            private String article_uuid;
            private String user_nickname;
            private String article_type;
            private String article_title;
            private String article_content;
            private String article_category;
            private String article_isoriginal;
            /**
             * Kept as text with no format check. Sorting beans by this field compares characters,
             * not points in time, unless the caller parses it first.
             */
            private String article_create_time;
            /**
             * Object here, as in ArticleBean and both favourite classes, but String in
             * ArticleBeanX, and user_local_gps below differs the same way. Code handling both must
             * not assume one type.
             */
            private Object article_offline_position;
            private Object user_local_gps;
            private Object article_complete_time;
            /**
             * String here and in ArticleBeanX and RecentFavQuestionBean, but Object in ArticleBean
             * and RecentFavArticleBean. Code that reads this field from several slots must handle
             * both types.
             */
            private String article_money;
            private String article_unit;
            private Object article_real_money;
            /**
             * Text, not a number. Any arithmetic on it needs Integer.parseInt or similar, which
             * throws NumberFormatException for null or non-digit input. The same applies to
             * article_share, article_collection and article_answer below.
             */
            private String article_read;
            private String article_share;
            private Object wait_time;
            private String article_audit;
            private String set_top_time;
            private String article_collection;
            private String article_answer;
            private String recent_answer_time;
            /**
             * Object here and in ArticleBeanX and RecentFavQuestionBean, but String in ArticleBean
             * and RecentFavArticleBean. getSource therefore returns different declared types
             * depending on the slot.
             */
            private Object source;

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

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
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

            /**
             * Accepts any text, including null or an empty value, and stores it unchanged. The
             * caller decides what format this field holds.
             */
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

            public String getArticle_money() {
                return article_money;
            }

            public void setArticle_money(String article_money) {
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

            public Object getSource() {
                return source;
            }

            /**
             * Accepts any Object, so a value of the wrong shape is only noticed when a reader
             * casts it.
             */
            public void setSource(Object source) {
                this.source = source;
            }
        }

        /**
         * Nineteen answer fields: id is int and the other eighteen are String. RecentAnswerBean,
         * RecentReplyBean, ReplyAnswersBean and ParentAnswerWithUserBean repeat them exactly, plus
         * one nested ArticleBean here. The five classes share no supertype, so common handling
         * means writing the same getter calls against each class.
         */
        public static class RecentCommentBean {

            private int id;
            private String article_uuid;
            /**
             * The field and its accessors getAnwser_uuid and setAnwser_uuid use this exact
             * spelling in every answer-shaped class here. Code or tools that find members by name
             * must match it character for character.
             */
            private String anwser_uuid;
            private String answer_parent_uuid;
            /**
             * String while id is int, so comparing it with any int id means converting one side.
             * For example, String.valueOf(7).equals(getAnswer_parent_id()) is true only when the
             * stored text is exactly 7, with no leading zero or space.
             */
            private String answer_parent_id;
            private String answer_user_uuid;
            private String answer_content;
            private String answer_time;
            /**
             * anser_isread and answer_isread below are two separate fields with separate
             * accessors. Setting one leaves the other unchanged, so readers must use the one their
             * data actually fills.
             */
            private String anser_isread;
            private String answer_path;
            /**
             * Held as text like every answer field except id. Parsing it with new
             * java.math.BigDecimal throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            private String answer_money;
            private String answer_isshield;
            private String answer_isok;
            private String answer_isdelete;
            private String answer_isvoice;
            private String answer_voice;
            private String answer_type;
            private String answer_isread;
            private String answer_good;
            /**
             * Null until setArticle is called. It is an ArticleBean, a class distinct from the
             * ArticleBeanX in RecentAnswerBean even though the two share all field names.
             */
            private ArticleBean article;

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

            public ArticleBean getArticle() {
                return article;
            }

            /**
             * Stores the ArticleBean reference itself. Edits made later through that reference
             * show up here, and passing null detaches it.
             */
            public void setArticle(ArticleBean article) {
                this.article = article;
            }

            /**
             * Same twenty-four field names as RecentQuestionBean, but article_money is Object and
             * source is String here. Values cannot always be copied across with the other class's
             * setters without a cast or conversion. RecentFavArticleBean uses exactly these types.
             */
            public static class ArticleBean {

                private int id;
                private String article_uuid;
                private String user_nickname;
                private String article_type;
                private String article_title;
                private String article_content;
                private String article_category;
                private String article_isoriginal;
                private String article_create_time;
                private Object article_offline_position;
                private Object user_local_gps;
                private Object article_complete_time;
                /**
                 * Object here, so formatting code should not assume a String. String.valueOf
                 * yields the text null for an unset value.
                 */
                private Object article_money;
                private String article_unit;
                private Object article_real_money;
                private String article_read;
                private String article_share;
                private Object wait_time;
                private String article_audit;
                private String set_top_time;
                private String article_collection;
                private String article_answer;
                private String recent_answer_time;
                /**
                 * String here, while RecentQuestionBean and ArticleBeanX hold source as Object. A
                 * value from those classes needs a cast before it can be passed to this setter.
                 */
                private String source;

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

                public String getUser_nickname() {
                    return user_nickname;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }

                public String getArticle_type() {
                    return article_type;
                }

                public void setArticle_type(String article_type) {
                    this.article_type = article_type;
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

                /**
                 * Declared return type is Object. A caller that needs text must check instanceof
                 * String before casting, or use String.valueOf and accept null rendered as the
                 * text null.
                 */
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

                public String getSource() {
                    return source;
                }

                /**
                 * Takes only a String. Copying source from an ArticleBeanX, whose getter returns
                 * Object, needs an explicit cast or String.valueOf first.
                 */
                public void setSource(String source) {
                    this.source = source;
                }
            }
        }

        /**
         * Carries the same nineteen answer fields as RecentCommentBean with the same types. The
         * only difference is the nested article, typed ArticleBeanX rather than ArticleBean.
         */
        public static class RecentAnswerBean {

            private int id;
            private String article_uuid;
            private String anwser_uuid;
            private String answer_parent_uuid;
            private String answer_parent_id;
            private String answer_user_uuid;
            private String answer_content;
            private String answer_time;
            private String anser_isread;
            private String answer_path;
            private String answer_money;
            private String answer_isshield;
            private String answer_isok;
            private String answer_isdelete;
            private String answer_isvoice;
            private String answer_voice;
            private String answer_type;
            private String answer_isread;
            private String answer_good;
            /**
             * Null until setArticle is called. An ArticleBean from RecentCommentBean cannot be
             * stored here because the two article classes are unrelated types.
             */
            private ArticleBeanX article;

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

            public ArticleBeanX getArticle() {
                return article;
            }

            /**
             * Accepts only ArticleBeanX, and stores the reference without copying.
             */
            public void setArticle(ArticleBeanX article) {
                this.article = article;
            }

            /**
             * Twenty-four article fields like ArticleBean. Here article_offline_position,
             * user_local_gps and article_money are String and source is Object, so the field types
             * match RecentQuestionBean except for the two location-like fields. The accessors come
             * in a different order, which has no effect on behaviour.
             */
            public static class ArticleBeanX {

                private int id;
                private String article_uuid;
                private String user_nickname;
                private String article_type;
                private String article_title;
                private String article_content;
                private String article_category;
                private String article_isoriginal;
                private String article_create_time;
                /**
                 * String here, though the same field is Object in ArticleBean, RecentQuestionBean
                 * and both favourite classes. user_local_gps below differs in the same way.
                 */
                private String article_offline_position;
                private String user_local_gps;
                private Object article_complete_time;
                /**
                 * String, matching RecentQuestionBean and RecentFavQuestionBean but not
                 * ArticleBean or RecentFavArticleBean, where it is Object.
                 */
                private String article_money;
                private String article_unit;
                private Object article_real_money;
                private String article_read;
                private String article_share;
                private Object wait_time;
                private String article_audit;
                private String set_top_time;
                private String article_collection;
                private String article_answer;
                private String recent_answer_time;
                /**
                 * Object here, so setSource accepts any value, unlike ArticleBean.setSource, which
                 * takes only a String.
                 */
                private Object source;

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
                 * Declared before the other getters but behaves like them: returns the stored
                 * Object as is, or null if setSource was never called.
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

                /**
                 * Returns String here, whereas the same getter on ArticleBean returns Object.
                 * Shared display code must handle both declared types.
                 */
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

                public String getArticle_money() {
                    return article_money;
                }

                public void setArticle_money(String article_money) {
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
            }
        }

        /**
         * The nineteen answer fields plus two nested values: one ParentAnswerWithUserBean and a
         * List of ReplyAnswersBean. It is the only class here holding a collection, and both
         * nested values start null.
         */
        public static class RecentReplyBean {

            private int id;
            private String article_uuid;
            private String anwser_uuid;
            private String answer_parent_uuid;
            private String answer_parent_id;
            private String answer_user_uuid;
            private String answer_content;
            private String answer_time;
            private String anser_isread;
            private String answer_path;
            private String answer_money;
            private String answer_isshield;
            private String answer_isok;
            private String answer_isdelete;
            private String answer_isvoice;
            private String answer_voice;
            private String answer_type;
            private String answer_isread;
            private String answer_good;
            /**
             * A single object carrying the answer fields plus an AnswerUserBean. It is null until
             * setParent_answer_with_user is called, so reaching its user needs two null checks.
             */
            private ParentAnswerWithUserBean parent_answer_with_user;
            /**
             * Null until set, which a caller must tell apart from an empty list. Iterating
             * getReply_answers() in a for-each loop while it is null throws NullPointerException.
             */
            private List<ReplyAnswersBean> reply_answers;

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
             * Returns the stored reference directly. Changes made through it, such as
             * setAnswer_user(null), affect this bean as well.
             */
            public ParentAnswerWithUserBean getParent_answer_with_user() {
                return parent_answer_with_user;
            }

            public void setParent_answer_with_user(ParentAnswerWithUserBean parent_answer_with_user) {
                this.parent_answer_with_user = parent_answer_with_user;
            }

            /**
             * Returns the stored list itself, so adding or removing items through it changes what
             * every other holder of this bean sees. No copy or read-only view is made.
             */
            public List<ReplyAnswersBean> getReply_answers() {
                return reply_answers;
            }

            /**
             * Keeps the caller's list object rather than a copy. Later add or remove calls on that
             * list show up through getReply_answers, and passing null removes the list.
             */
            public void setReply_answers(List<ReplyAnswersBean> reply_answers) {
                this.reply_answers = reply_answers;
            }

            /**
             * The same nineteen answer fields with no nested objects. Each item in reply_answers
             * therefore carries no user or article object, only the ids and text stored on it.
             */
            public static class ReplyAnswersBean {

                private int id;
                private String article_uuid;
                private String anwser_uuid;
                private String answer_parent_uuid;
                private String answer_parent_id;
                private String answer_user_uuid;
                private String answer_content;
                private String answer_time;
                private String anser_isread;
                private String answer_path;
                private String answer_money;
                private String answer_isshield;
                private String answer_isok;
                private String answer_isdelete;
                private String answer_isvoice;
                private String answer_voice;
                private String answer_type;
                private String answer_isread;
                private String answer_good;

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
            }

            /**
             * The nineteen answer fields plus one AnswerUserBean. It is the only answer-shaped
             * class here that nests a user object.
             */
            public static class ParentAnswerWithUserBean {

                private int id;
                private String article_uuid;
                private String anwser_uuid;
                private String answer_parent_uuid;
                private String answer_parent_id;
                private String answer_user_uuid;
                private String answer_content;
                private String answer_time;
                private String anser_isread;
                private String answer_path;
                private String answer_money;
                private String answer_isshield;
                private String answer_isok;
                private String answer_isdelete;
                private String answer_isvoice;
                private String answer_voice;
                private String answer_type;
                private String answer_isread;
                private String answer_good;
                /**
                 * Null until setAnswer_user is called. Reading user details means checking this
                 * field, then its user_profile and user_type, each of which can be null on its
                 * own.
                 */
                private AnswerUserBean answer_user;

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

                public AnswerUserBean getAnswer_user() {
                    return answer_user;
                }

                /**
                 * Stores the given AnswerUserBean reference without copying it. Passing null
                 * clears the user while the answer fields remain.
                 */
                public void setAnswer_user(AnswerUserBean answer_user) {
                    this.answer_user = answer_user;
                }

                /**
                 * User record nested under a parent answer. It shares most field names with
                 * DataBean and AuthorBean but types several of them differently: user_cellphone,
                 * user_email and the alipay fields are Object here, while user_qq_openid is
                 * String. Unlike AuthorBean, it also nests a UserTypeBean.
                 */
                public static class AnswerUserBean {

                    private int id;
                    private String user_uuid;
                    private String user_name;
                    /**
                     * Object here, as is user_email below, while DataBean holds both as String.
                     * Copying into DataBean needs a cast or String.valueOf, and copying the other
                     * way needs none.
                     */
                    private Object user_cellphone;
                    private Object user_email;
                    /**
                     * String here, while DataBean and AuthorBean hold it as Object. Values from
                     * here can go into their setters as is, but the reverse needs a cast.
                     */
                    private String user_qq_openid;
                    private Object user_weixin_id;
                    private Object user_weibo_id;
                    private Object user_alipay_id;
                    private Object alipay_qrcode_img;
                    private Object alipay_qrcode_url;
                    private String user_show_contact;
                    private Object user_weixin_unionid;
                    private Object user_weixin_app_id;
                    private Object user_weixin_subscribe_id;
                    private Object user_weixin_small_id;
                    /**
                     * Null until set. It is a UserProfileBean, a class separate from AuthorBean's
                     * UserProfileBeanX even though both have the same fields and types.
                     */
                    private UserProfileBean user_profile;
                    /**
                     * An object here, distinct from the String user_type inside UserProfileBean.
                     * Setting one never changes the other.
                     */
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

                    public UserTypeBean getUser_type() {
                        return user_type;
                    }

                    public void setUser_type(UserTypeBean user_type) {
                        // Replaces the UserTypeBean reference. It does not touch user_profile or
                        // its own String user_type field.
                        this.user_type = user_type;
                    }

                    /**
                     * Eight values, id as int and the rest as String, with no nested objects. It
                     * is reachable only through AnswerUserBean, so it cannot be read from the
                     * favourite-question author.
                     */
                    public static class UserTypeBean {

                        private int id;
                        private String type_name;
                        /**
                         * Held as text even though id is int, so comparing it with an int needs a
                         * conversion, as with answer_parent_id.
                         */
                        private String auth_id;
                        private String offine_help_day_restrict;
                        private String level_no_captcha;
                        /**
                         * The only field in this document whose name starts with a capital letter.
                         * Its accessors are getReal_name_offline_help and
                         * setReal_name_offline_help, so the accessor names do not show that case.
                         * Anything that matches members by field name must use the capitalised
                         * spelling.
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

                        /**
                         * Assigns through this. because the parameter carries the same capitalised
                         * name as the field and would otherwise shadow it.
                         */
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

                    /**
                     * Twenty-three profile fields. user_background_img, user_background_img_mid,
                     * user_zone and user_identity are Object, and the rest besides id are String.
                     * UserProfileBeanX repeats this exactly, but the two classes are unrelated
                     * types, so neither can be stored in the other's slot.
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
                         * Object, as is user_background_img_mid below, while
                         * user_background_img_sm is String. Code treating the three alike must
                         * cope with both declared types.
                         */
                        private Object user_background_img;
                        private Object user_background_img_mid;
                        private String user_background_img_sm;
                        private String user_idiograph;
                        private String user_integral;
                        private Object user_zone;
                        private String user_street;
                        private String user_renqi;
                        private String user_message_switch;
                        /**
                         * Stored as text. Ordering profiles by it compares characters unless the
                         * caller parses it first.
                         */
                        private String user_register_time;
                        private String user_identification;
                        private String user_isdelete;
                        private Object user_identity;
                        private String user_red_score;
                        /**
                         * A plain String, unrelated to the UserTypeBean held in AnswerUserBean's
                         * own user_type field. The two may disagree, and nothing here keeps them
                         * in step.
                         */
                        private String user_type;
                        /**
                         * Text, not a number. Any sum or comparison needs a parse, and new
                         * java.math.BigDecimal throws NumberFormatException for text such as an
                         * empty value.
                         */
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
                }
            }
        }

        /**
         * The same twenty-four question fields and types as RecentQuestionBean, plus a PivotBean,
         * an AuthorBean and add_fav_time. The three extra values are set independently of one
         * another.
         */
        public static class RecentFavQuestionBean {

            private int id;
            private String article_uuid;
            private String user_nickname;
            private String article_type;
            private String article_title;
            private String article_content;
            private String article_category;
            private String article_isoriginal;
            private String article_create_time;
            private Object article_offline_position;
            private Object user_local_gps;
            private Object article_complete_time;
            private String article_money;
            private String article_unit;
            private Object article_real_money;
            private String article_read;
            private String article_share;
            private Object wait_time;
            private String article_audit;
            private String set_top_time;
            private String article_collection;
            private String article_answer;
            private String recent_answer_time;
            private Object source;
            /**
             * Null until set. Its PivotBean type is distinct from RecentFavArticleBean's
             * PivotBeanX even though both have the same three String fields.
             */
            private PivotBean pivot;
            /**
             * Null until set. AuthorBean has no user_type field, so only its profile is reachable
             * from here.
             */
            private AuthorBean author;
            /**
             * Stored separately from pivot's collect_time. Setting either one leaves the other
             * unchanged, so the two can hold different text.
             */
            private String add_fav_time;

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

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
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

            public String getArticle_money() {
                return article_money;
            }

            public void setArticle_money(String article_money) {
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

            public Object getSource() {
                return source;
            }

            public void setSource(Object source) {
                this.source = source;
            }

            public String getAdd_fav_time() {
                return add_fav_time;
            }

            public void setAdd_fav_time(String add_fav_time) {
                this.add_fav_time = add_fav_time;
            }

            public PivotBean getPivot() {
                return pivot;
            }

            /**
             * Stores the PivotBean reference, and passing null removes it. Later edits through the
             * caller's reference show up here.
             */
            public void setPivot(PivotBean pivot) {
                this.pivot = pivot;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            /**
             * Three String fields, including user_id and article_id, held as text while every
             * class's own id is int. Matching them to an id needs a conversion, such as
             * String.valueOf(id).equals(getArticle_id()).
             */
            public static class PivotBean {

                private String user_id;
                private String article_id;
                /**
                 * Text with no format check. It is not linked to the enclosing bean's
                 * add_fav_time.
                 */
                private String collect_time;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public void setArticle_id(String article_id) {
                    this.article_id = article_id;
                }

                public String getCollect_time() {
                    return collect_time;
                }

                public void setCollect_time(String collect_time) {
                    this.collect_time = collect_time;
                }
            }

            /**
             * User record for the favourite question's author. It resembles AnswerUserBean but has
             * no user_type, holds user_qq_openid as Object, and holds user_weixin_unionid,
             * user_weixin_app_id and user_weixin_subscribe_id as String.
             */
            public static class AuthorBean {

                private int id;
                private String user_uuid;
                private String user_name;
                private Object user_cellphone;
                private Object user_email;
                private Object user_qq_openid;
                private Object user_weixin_id;
                private Object user_weibo_id;
                private Object user_alipay_id;
                private Object alipay_qrcode_img;
                private Object alipay_qrcode_url;
                private String user_show_contact;
                /**
                 * String here, together with the next two fields, while DataBean and
                 * AnswerUserBean hold them as Object. Values from here fit their setters directly,
                 * but the reverse needs a cast.
                 */
                private String user_weixin_unionid;
                private String user_weixin_app_id;
                private String user_weixin_subscribe_id;
                private Object user_weixin_small_id;
                /**
                 * Null until set. UserProfileBeanX matches UserProfileBean field for field, but a
                 * UserProfileBean cannot be stored here.
                 */
                private UserProfileBeanX user_profile;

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

                public Object getUser_weixin_small_id() {
                    return user_weixin_small_id;
                }

                public void setUser_weixin_small_id(Object user_weixin_small_id) {
                    this.user_weixin_small_id = user_weixin_small_id;
                }

                public UserProfileBeanX getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(UserProfileBeanX user_profile) {
                    this.user_profile = user_profile;
                }

                /**
                 * Twenty-three profile fields with the same names and types as UserProfileBean.
                 * The classes are separate, so code serving both must be written against each, or
                 * each field must be copied by hand.
                 */
                public static class UserProfileBeanX {

                    private int id;
                    private String user_uuid;
                    private String user_nickname;
                    private String user_level;
                    private String user_head_img;
                    private String user_head_img_mid;
                    private String user_head_img_sm;
                    private Object user_background_img;
                    private Object user_background_img_mid;
                    private String user_background_img_sm;
                    private String user_idiograph;
                    private String user_integral;
                    private Object user_zone;
                    private String user_street;
                    private String user_renqi;
                    private String user_message_switch;
                    /**
                     * Plain text, like user_register_time in UserProfileBean. No format is
                     * enforced by either class.
                     */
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
            }
        }

        /**
         * The same twenty-four fields and types as ArticleBean, with article_money as Object and
         * source as String, plus a PivotBeanX and add_fav_time. It has no author field, unlike
         * RecentFavQuestionBean.
         */
        public static class RecentFavArticleBean {

            private int id;
            private String article_uuid;
            private String user_nickname;
            private String article_type;
            private String article_title;
            private String article_content;
            private String article_category;
            private String article_isoriginal;
            private String article_create_time;
            private Object article_offline_position;
            private Object user_local_gps;
            private Object article_complete_time;
            /**
             * Object here, as in ArticleBean, while the favourite-question slot stores
             * article_money as String. Code reading both favourite slots must handle the two
             * declared types.
             */
            private Object article_money;
            private String article_unit;
            private Object article_real_money;
            private String article_read;
            private String article_share;
            private Object wait_time;
            private String article_audit;
            private String set_top_time;
            private String article_collection;
            private String article_answer;
            private String recent_answer_time;
            /**
             * String here, while RecentFavQuestionBean stores source as Object, so the two
             * favourite slots disagree on this field's type.
             */
            private String source;
            /**
             * Null until set. PivotBeanX has the same three String fields as PivotBean but is a
             * different type.
             */
            private PivotBeanX pivot;
            /**
             * Independent of pivot's collect_time. Setting one never updates the other.
             */
            private String add_fav_time;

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

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getArticle_type() {
                return article_type;
            }

            public void setArticle_type(String article_type) {
                this.article_type = article_type;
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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public PivotBeanX getPivot() {
                return pivot;
            }

            /**
             * Accepts only PivotBeanX and stores it by reference, so a PivotBean from the
             * favourite-question slot must be copied field by field first.
             */
            public void setPivot(PivotBeanX pivot) {
                this.pivot = pivot;
            }

            public String getAdd_fav_time() {
                return add_fav_time;
            }

            public void setAdd_fav_time(String add_fav_time) {
                this.add_fav_time = add_fav_time;
            }

            /**
             * user_id, article_id and collect_time, all String, exactly as in PivotBean. Each
             * setter stores its argument as given, including null.
             */
            public static class PivotBeanX {

                private String user_id;
                private String article_id;
                private String collect_time;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public void setArticle_id(String article_id) {
                    this.article_id = article_id;
                }

                public String getCollect_time() {
                    return collect_time;
                }

                public void setCollect_time(String collect_time) {
                    this.collect_time = collect_time;
                }
            }
        }
    }
}
