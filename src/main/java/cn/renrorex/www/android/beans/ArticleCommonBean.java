/*
 * Holds a three-level nested record with plain getters and setters and no other logic. The outer
 * object carries an int code, a String msg and one DataBean. DataBean carries answer fields plus
 * one ParentAnswerBean, which in turn carries one UserProfileBean. Nothing is computed, validated
 * or copied, so each getter returns exactly what the matching setter stored, or the Java default
 * if nothing was set. Any level may be null, so a read such as
 * getData().getParent_answer().getUser_profile() needs a null check at every step.
 */
package cn.renrorex.www.android.beans;

/**
 * Extends BaseBean, which adds no members, so the only thing inherited is the Serializable marker.
 */
public class ArticleCommonBean extends BaseBean {

    /**
     * Stays 0 until set, so reading 0 cannot tell an unset code from one that was set to 0.
     */
    private int code;
    /**
     * Null until setMsg is called.
     */
    private String msg;
    /**
     * The single nested record, null until set. getData returns this same instance, so edits made
     * through it change this bean.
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
     * Static nested class, so it can be created with new ArticleCommonBean.DataBean() without an
     * outer instance.
     */
    public static class DataBean {

        private String article_uuid;
        private String answer_content;
        /**
         * answer_parent_id is a String here, while ParentAnswerBean keeps a field of the same name
         * as an int. Copying between the two needs a conversion, and Integer.parseInt throws on
         * text that is not a whole number.
         */
        private String answer_parent_uuid;
        private String answer_parent_id;
        private String answer_user_uuid;
        /**
         * An int, so it holds values only up to 2147483647 and reads 0 when unset.
         */
        private int answer_time;
        /**
         * Spelled anwser_uuid here and in ParentAnswerBean, with accessors getAnwser_uuid and
         * setAnwser_uuid, so search with this spelling when tracing its uses.
         */
        private String anwser_uuid;
        /**
         * Primitive int id that reads 0 when unset, kept apart from the String uuid fields.
         */
        private int id;
        /**
         * The only link to the next level; it stays null unless setParent_answer is called.
         */
        private ParentAnswerBean parent_answer;

        /**
         * DataBean's getters return fields directly with no fallback, so any String that was never
         * set comes back null.
         */
        public String getArticle_uuid() {
            return article_uuid;
        }

        public void setArticle_uuid(String article_uuid) {
            this.article_uuid = article_uuid;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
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

        public int getAnswer_time() {
            return answer_time;
        }

        public void setAnswer_time(int answer_time) {
            this.answer_time = answer_time;
        }

        public String getAnwser_uuid() {
            return anwser_uuid;
        }

        public void setAnwser_uuid(String anwser_uuid) {
            this.anwser_uuid = anwser_uuid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ParentAnswerBean getParent_answer() {
            return parent_answer;
        }

        /**
         * Stores the caller's object itself, so later changes to that object show through
         * getParent_answer.
         */
        public void setParent_answer(ParentAnswerBean parent_answer) {
            this.parent_answer = parent_answer;
        }

        /**
         * Repeats several DataBean field names, but the types can differ, so values do not always
         * copy straight across (see answer_parent_id).
         */
        public static class ParentAnswerBean {

            private int id;
            private String article_uuid;
            private String anwser_uuid;
            private String answer_parent_uuid;
            /**
             * An int here, unlike the String field of the same name in DataBean.
             */
            private int answer_parent_id;
            private String answer_user_uuid;
            private String answer_content;
            /**
             * As in DataBean, an int that reads 0 when unset.
             */
            private int answer_time;
            /**
             * anser_isread is an int and a separate field from the String answer_isread below. The
             * two are never synced, so setting one leaves the other unchanged.
             */
            private int anser_isread;
            private String answer_path;
            /**
             * answer_isshield, answer_isok, answer_isdelete and answer_isvoice are plain ints with
             * no range check. Any int is accepted, and unset ones read 0.
             */
            private int answer_isshield;
            private int answer_isok;
            private int answer_isdelete;
            private int answer_isvoice;
            /**
             * Kept separate from answer_isvoice; neither setter touches the other field.
             */
            private String answer_voice;
            private int answer_type;
            /**
             * A String, independent of the int anser_isread above, so use the exact getter name
             * for the field you mean.
             */
            private String answer_isread;
            private int answer_good;
            private int set_top_time;
            /**
             * The third and last level of nesting; null until setUser_profile is called.
             */
            private UserProfileBean user_profile;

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

            public int getAnswer_time() {
                return answer_time;
            }

            public void setAnswer_time(int answer_time) {
                this.answer_time = answer_time;
            }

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

            /**
             * The accessors for answer_money come before its field. Java allows a field to be
             * declared anywhere in the class body, so they compile the same.
             */
            public int getAnswer_money() {
                return answer_money;
            }

            public void setAnswer_money(int answer_money) {
                this.answer_money = answer_money;
            }

            /**
             * Declared after its accessors; like the other int fields, it starts at 0.
             */
            private int answer_money;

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

            public int getSet_top_time() {
                return set_top_time;
            }

            public void setSet_top_time(int set_top_time) {
                this.set_top_time = set_top_time;
            }

            public UserProfileBean getUser_profile() {
                return user_profile;
            }

            public void setUser_profile(UserProfileBean user_profile) {
                this.user_profile = user_profile;
            }

            /**
             * The deepest nested class; it holds only values and links no further down.
             */
            public static class UserProfileBean {

                /**
                 * Primitive int id for the profile, separate from the user_uuid String.
                 */
                private int id;
                private String user_uuid;
                private String user_nickname;
                private int user_level;
                private String user_head_img;
                private String user_head_img_mid;
                private String user_head_img_sm;
                /**
                 * Typed Object, unlike the String user_background_img_sm. Callers must check the
                 * runtime type before casting, because a wrong cast throws ClassCastException.
                 */
                private Object user_background_img;
                private Object user_background_img_mid;
                private String user_background_img_sm;
                private String user_idiograph;
                private int user_integral;
                private String user_zone;
                private String user_street;
                private int user_renqi;
                private int user_message_switch;
                /**
                 * An int, so it holds values up to 2147483647 and reads 0 when unset.
                 */
                private int user_register_time;
                private int user_identification;
                private int user_isdelete;
                /**
                 * user_identity is a String and is independent of the int user_identification
                 * above.
                 */
                private String user_identity;
                private int user_red_score;
                private int user_type;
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

                /**
                 * Returns the Object as stored; no conversion to String takes place.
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

                /**
                 * user_balance is an int, so it holds whole numbers only and cannot store a
                 * fractional amount.
                 */
                public int getUser_balance() {
                    return user_balance;
                }

                public void setUser_balance(int user_balance) {
                    this.user_balance = user_balance;
                }
            }
        }
    }
}
