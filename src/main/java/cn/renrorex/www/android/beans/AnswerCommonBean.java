/*
 * Holds an answer-comment response as a tree of plain beans: a code and message, a data wrapper
 * holding one comment, that comment's optional parent comment, and the parent author's profile.
 * Every class has only fields with matching getters and setters, and nothing is validated,
 * converted or computed. So a getter returns exactly what was last set, or the Java default of 0
 * or null if nothing was. The nested classes are static, so each can be created without an outer
 * instance.
 */
package cn.renrorex.www.android.beans;

/**
 * Extends BaseBean; only code, msg and data are added at this level.
 */
public class AnswerCommonBean extends BaseBean {

    /**
     * No code value is interpreted in this class, so callers decide what each one means. It reads
     * 0 when unset, which cannot be told apart from a 0 that was set.
     */
    private int code;
    /**
     * Text that accompanies code; null until setMsg is called.
     */
    private String msg;
    /**
     * Stays null if never set, and in that case getData().getAnswer_comment() throws a
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static wrapper whose only content is one comment, adding a level between the response and
     * the comment itself.
     */
    public static class DataBean {

        private AnswerCommentBean answer_comment;

        public AnswerCommentBean getAnswer_comment() {
            return answer_comment;
        }

        public void setAnswer_comment(AnswerCommentBean answer_comment) {
            this.answer_comment = answer_comment;
        }

        /**
         * One comment on an answer. It refers to related records by uuid strings and a numeric id.
         * It may also embed its parent comment as a full object.
         */
        public static class AnswerCommentBean {
            private String article_uuid;//所属文章UUID
            private String comment_parent_uuid;//回复评论UUID
            /**
             * Held as a String here, while ParentAnswerCommentBean keeps the field of the same
             * name as an int. Moving a value between the two needs an explicit parse or toString.
             */
            private String comment_parent_id;//回复评论ID
            private String comment_content;//评论内容
            private String answer_uuid;//回答UUID
            private String comment_user_uuid;//评论用户UUID
            private String comment_uuid;//评论uuid
            /**
             * A 32-bit int. No unit is defined in this class, so any conversion to a date is left
             * to the caller.
             */
            private int comment_time;//评论时间
            private int id;//评论主键ID
            /**
             * The embedded parent comment; null whenever no value has been set.
             */
            private ParentAnswerCommentBean parent_answer_comment;

            public String getArticle_uuid() {
                return article_uuid;
            }

            public void setArticle_uuid(String article_uuid) {
                this.article_uuid = article_uuid;
            }

            public String getComment_parent_uuid() {
                return comment_parent_uuid;
            }

            public void setComment_parent_uuid(String comment_parent_uuid) {
                this.comment_parent_uuid = comment_parent_uuid;
            }

            public String getComment_parent_id() {
                return comment_parent_id;
            }

            public void setComment_parent_id(String comment_parent_id) {
                this.comment_parent_id = comment_parent_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getAnswer_uuid() {
                return answer_uuid;
            }

            public void setAnswer_uuid(String answer_uuid) {
                this.answer_uuid = answer_uuid;
            }

            public String getComment_user_uuid() {
                return comment_user_uuid;
            }

            public void setComment_user_uuid(String comment_user_uuid) {
                this.comment_user_uuid = comment_user_uuid;
            }

            public String getComment_uuid() {
                return comment_uuid;
            }

            public void setComment_uuid(String comment_uuid) {
                this.comment_uuid = comment_uuid;
            }

            public int getComment_time() {
                return comment_time;
            }

            public void setComment_time(int comment_time) {
                this.comment_time = comment_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored object itself, so changes made through it are seen by every
             * holder of this bean.
             */
            public ParentAnswerCommentBean getParent_answer_comment() {
                return parent_answer_comment;
            }

            public void setParent_answer_comment(ParentAnswerCommentBean parent_answer_comment) {
                this.parent_answer_comment = parent_answer_comment;
            }

            /**
             * Parent comment record. Compared with AnswerCommentBean, it adds comment_isdelete,
             * comment_isvoice and the author profile, and types comment_parent_id as an int.
             */
            public static class ParentAnswerCommentBean {
                private String article_uuid;
                private int id;//评论主键ID
                private String comment_uuid;//评论uuid
                private String comment_parent_uuid;//回复评论UUID
                /**
                 * An int here, so an absent value reads as 0 rather than null.
                 */
                private int comment_parent_id;//回复评论ID
                private String comment_user_uuid;
                private String comment_content;//评论内容
                private int comment_time;//评论时间
                /**
                 * These int flags hold any number that was set. This class gives no meaning to any
                 * value and does not limit them to 0 or 1.
                 */
                private int comment_isdelete;
                private int comment_isvoice;
                private String answer_uuid;//回答UUID
                /**
                 * The author profile nested inside the parent comment; null until set.
                 */
                private UserProfileBean user_profile;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getComment_uuid() {
                    return comment_uuid;
                }

                public void setComment_uuid(String comment_uuid) {
                    this.comment_uuid = comment_uuid;
                }

                public String getArticle_uuid() {
                    return article_uuid;
                }

                public void setArticle_uuid(String article_uuid) {
                    this.article_uuid = article_uuid;
                }

                public String getComment_parent_uuid() {
                    return comment_parent_uuid;
                }

                public void setComment_parent_uuid(String comment_parent_uuid) {
                    this.comment_parent_uuid = comment_parent_uuid;
                }

                public int getComment_parent_id() {
                    return comment_parent_id;
                }

                /**
                 * Accepts any int, including negatives; no range check is made.
                 */
                public void setComment_parent_id(int comment_parent_id) {
                    this.comment_parent_id = comment_parent_id;
                }

                public String getComment_user_uuid() {
                    return comment_user_uuid;
                }

                public void setComment_user_uuid(String comment_user_uuid) {
                    this.comment_user_uuid = comment_user_uuid;
                }

                public String getComment_content() {
                    return comment_content;
                }

                public void setComment_content(String comment_content) {
                    this.comment_content = comment_content;
                }

                public int getComment_time() {
                    return comment_time;
                }

                public void setComment_time(int comment_time) {
                    this.comment_time = comment_time;
                }

                public int getComment_isdelete() {
                    return comment_isdelete;
                }

                public void setComment_isdelete(int comment_isdelete) {
                    this.comment_isdelete = comment_isdelete;
                }

                public int getComment_isvoice() {
                    return comment_isvoice;
                }

                public void setComment_isvoice(int comment_isvoice) {
                    this.comment_isvoice = comment_isvoice;
                }

                public String getAnswer_uuid() {
                    return answer_uuid;
                }

                public void setAnswer_uuid(String answer_uuid) {
                    this.answer_uuid = answer_uuid;
                }

                public UserProfileBean getUser_profile() {
                    return user_profile;
                }

                public void setUser_profile(UserProfileBean user_profile) {
                    this.user_profile = user_profile;
                }

                /**
                 * A user profile with three sizes each of head image and background image, plus
                 * numeric counters and flags. All int fields read 0 and all reference fields read
                 * null until set.
                 */
                public static class UserProfileBean {

                    private int id;//用户主键ID
                    private String user_uuid;//用户UUID
                    private String user_nickname;//用户昵称
                    private int user_level;//用户等级
                    private String user_head_img;//头像
                    private String user_head_img_mid;//头像
                    private String user_head_img_sm;//头像
                    /**
                     * Declared as Object, like the mid variant, while the small variant is a
                     * String. Callers therefore get no String type from these getters and must
                     * cast or check before using the value as text.
                     */
                    private Object user_background_img;//背景图片
                    private Object user_background_img_mid;//背景图片
                    private String user_background_img_sm;//背景图片
                    private String user_idiograph;//个人签名
                    private int user_integral;//用户积分
                    private String user_zone;//身份证地区段码
                    private String user_street;//身份证尾数
                    private int user_renqi;//人气
                    /**
                     * Like the other int flags in this class, these store whatever number was set,
                     * with no check or mapping.
                     */
                    private int user_message_switch;//消息推送是否打开
                    private int user_register_time;//注册时间
                    private int user_identification;//是否完成实名认证
                    private int user_isdelete;//是否删除
                    private String user_identity;//身份证id
                    private int user_red_score;
                    private int user_type;//是否为导入用户
                    /**
                     * A whole int with no unit or decimal scale defined in this class.
                     */
                    private int user_balance;//用户余额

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

                    /**
                     * Returns Object to match the field; getUser_background_img_mid does the same.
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

                    /**
                     * Stores the value as given, accepting a negative or any other int without
                     * checks.
                     */
                    public void setUser_balance(int user_balance) {
                        this.user_balance = user_balance;
                    }
                }
            }
        }
    }
}
