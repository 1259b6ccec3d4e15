/*
 * Stand-in for the app's servers: articles, activities, questions, answers, comments, likes,
 * favourites, reports, tips totals, the home feed, search, the article webview page,
 * system notifications and private messages.
 */
package standin.server;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;
import standin.server.Store.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import static standin.server.StandInServer.J.o;
import static standin.server.StandInServer.bad;
import static standin.server.StandInServer.notFound;
import static standin.server.StandInServer.on;

final class Content {
    static final List<Integer> QUESTION_CATEGORIES = Arrays.asList(47, 7, 17, 38);

    static void register() {
        // ---- C. feed, discover, reading
        on("GET", "/index/top-answer", r -> {
            Answer best = null;
            for (Answer a : byTime(r.s.answers.values())) {
                Article q = r.s.answer(a.uuid) == null ? null : r.s.article(a.article);
                if (q != null && q.type.equals("question") && (best == null || a.lauds.size() > best.lauds.size())) best = a;
            }
            if (best == null) return null;
            Map<String, Object> m = answerView(r, best);
            Article q = r.s.article(best.article);
            m.put("question", o("article_uuid", q.uuid, "article_title", q.title));
            return m;
        });
        on("GET", "/index/dynamic", r -> {
            List<Object[]> ev = new ArrayList<>();
            for (Article a : r.s.articles.values()) {
                if (a.deleted || a.author == null) continue;
                if (a.type.equals("question")) ev.add(new Object[]{a.time, o("type", "question", "action", "提出了问题", "user", mini(r.s.user(a.author)), "question", questionFeed(r.s, a), "answer", null, "article", null)});
                else if (a.type.equals("article")) ev.add(new Object[]{a.time, o("type", "article", "action", "发表了文章", "user", mini(r.s.user(a.author)), "question", null, "answer", null, "article", o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover))});
            }
            for (Answer a : r.s.answers.values()) {
                Article q = r.s.answer(a.uuid) == null ? null : r.s.article(a.article);
                if (q == null || !q.type.equals("question")) continue;
                Map<String, Object> am = answerView(r, a);
                am.put("question", o("article_uuid", q.uuid, "article_title", q.title, "category", r.s.categoryName(q.category), "category_id", q.category));
                ev.add(new Object[]{a.time, o("type", "answer", "action", "回答了问题", "user", mini(r.s.user(a.user)), "question", null, "answer", am, "article", null)});
            }
            ev.sort((x, y) -> Long.compare((Long) y[0], (Long) x[0]));
            List<Object> l = new ArrayList<>();
            for (Object[] e : ev) l.add(e[1]);
            return r.page(l);
        });
        on("GET", "/article/scroll", r -> {
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, null, -1)) if (a.scroll) l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover, "article_type", a.type));
            return l;
        });
        on("GET", "/article/top", r -> {
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, "article", -1))
                if (a.top) l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover, "article_create_time", a.time, "category_name", r.s.categoryName(a.category)));
            return l;
        });
        on("GET", "/article/list", r -> {
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, "article", r.num("category", 0)))
                l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover, "article_summary", a.summary,
                        "article_create_time", a.time, "category_name", r.s.categoryName(a.category), "category_id", a.category,
                        "pic_counts", Store.picCount(a.content), "article_read", a.read));
            return r.page(l);
        });
        on("GET", "/common/topics", r -> {
            List<Object> l = new ArrayList<>();
            for (Category c : r.s.categories.values()) if (c.topic) l.add(o("id", c.id, "img_url", c.img, "category_name", c.name));
            return r.page(l);
        });
        on("GET", "/article/speak", r -> {
            Article a = article(r);
            return a.title + "。" + Store.stripHtml(a.content);
        });
        on("GET", "/article/detail/webview", Content::webview);
        on("GET", "/activity/list", r -> {
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, "activity", -1)) l.add(articleShort(a));
            return r.page(l);
        });

        // ---- D. comments on articles and activities (stored as answers of the article)
        on("GET", "/article/answer/list", r -> {
            Article a = article(r);
            List<Object> l = new ArrayList<>();
            for (Answer x : byTime(r.s.answersOf(a.uuid))) {
                Map<String, Object> m = answerView(r, x);
                m.put("id", x.id);
                Answer p = x.parent == null ? null : r.s.answers.get(x.parent);
                User pu = p == null ? null : r.s.user(p.user);
                m.put("parent", p == null ? null : o("user_uuid", p.user, "user_nickname", pu == null ? "" : pu.nickname, "user_head_img", pu == null ? "" : pu.head,
                        "answer_content", p.deleted ? "该评论已删除" : p.content));
                l.add(m);
            }
            return r.page(l);
        });
        on("POST", "/article/add/answer", r -> {
            User u = r.user();
            Article a = r.s.article(r.need("article_uuid"));
            if (a == null) throw notFound("文章不存在");
            String content = text(r, "content", 1000);
            Answer p = parentAnswer(r, a);
            Answer x = newAnswer(r.s, a, u, content);
            x.parent = p == null ? null : p.uuid;
            if (p != null && !p.user.equals(u.uuid)) r.s.sysMsg(p.user, "reply_at", content, u.uuid, a.uuid, p.uuid);
            if (a.author != null && !a.author.equals(u.uuid) && (p == null || !p.user.equals(a.author))) r.s.sysMsg(a.author, "reply", content, u.uuid, a.uuid, x.uuid);
            Map<String, Object> m = o("id", x.id, "anwser_uuid", x.uuid, "answer_uuid", x.uuid, "article_uuid", a.uuid, "answer_content", x.content,
                    "answer_user_uuid", u.uuid, "answer_time", x.time, "answer_parent_uuid", x.parent, "answer_parent_id", p == null ? null : String.valueOf(p.id));
            if (p != null) {
                Answer pp = p.parent == null ? null : r.s.answers.get(p.parent);
                m.put("parent_answer", o("id", p.id, "anwser_uuid", p.uuid, "answer_content", p.content, "answer_user_uuid", p.user, "answer_time", p.time,
                        "answer_parent_id", pp == null ? 0 : pp.id, "user_profile", profile(r.s.user(p.user))));
            } else m.put("parent_answer", null);
            return m;
        });
        on("DELETE", "/article/answer/delete", r -> { deleteAnswer(r, "评论"); return null; });

        // ---- E. questions, answers, answer comments
        on("GET", "/question/list", r -> {
            int cat = r.num("category", 0);
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, "question", cat)) {
                Map<String, Object> m = o("article_uuid", a.uuid, "article_title", a.title, "article_content", a.content, "article_create_time", Store.ago(a.time),
                        "article_category", r.s.categoryName(a.category), "article_category_id", a.category, "total", r.s.answerCount(a.uuid),
                        "user", mini(r.s.user(a.author)), "files", files(a));
                l.add(m);
            }
            return r.page(l);
        });
        on("POST", "/question/add", r -> {
            User u = r.user();
            String title = text(r, "title", 100);
            int cat = r.num("category", 47);
            if (!QUESTION_CATEGORIES.contains(cat)) throw bad("问题分类不存在");
            Article a = new Article();
            a.id = r.s.id();
            a.uuid = r.s.uuid();
            a.type = "question";
            a.title = title;
            a.content = r.opt("content") == null ? "" : r.opt("content");
            a.summary = Store.cut(a.content, 60);
            a.author = u.uuid;
            a.category = cat;
            a.time = Store.now();
            String fs = r.opt("files");
            if (fs != null) for (String f : fs.split(",")) if (!f.trim().isEmpty()) a.files.add(f.trim());
            r.s.articles.put(a.uuid, a);
            String expert = r.opt("uuid");
            if (expert != null) {
                User e = r.s.user(expert);
                if (e == null) throw notFound("用户不存在");
                if (e != u) {
                    a.invited.add(e.uuid);
                    r.s.sysMsg(e.uuid, "invite", u.nickname + " 向你提问：" + a.title, u.uuid, a.uuid, null);
                }
            }
            return o("article_uuid", a.uuid, "uuid", a.uuid);
        });
        on("GET", "/question/detail", r -> {
            Article a = article(r);
            String me = r.viewerId();
            return o("article_uuid", a.uuid, "article_title", a.title, "article_content", a.content, "article_create_time", Store.ago(a.time),
                    "article_category", r.s.categoryName(a.category), "article_category_id", a.category, "answer_count", r.s.answerCount(a.uuid), "total", r.s.answerCount(a.uuid),
                    "article_read", ++a.read, "laud_count", a.lauds.size(), "be_laud", a.lauds.contains(me), "is_faved", a.favs.contains(me),
                    "be_fav", a.favs.contains(me), "user", mini(r.s.user(a.author)), "files", files(a),
                    "share_url", "http://www.qa-forum.example/question/" + a.uuid + "/show");
        });
        on("GET", "/question/answer/list", r -> {
            Article a = article(r);
            List<Answer> l = byTime(r.s.answersOf(a.uuid));
            l.sort((x, y) -> y.lauds.size() - x.lauds.size());
            List<Object> out = new ArrayList<>();
            for (Answer x : r.page(l)) out.add(answerView(r, x));
            return out;
        });
        on("POST", "/question/add/answer", r -> {
            User u = r.user();
            Article q = r.s.article(r.need("article_uuid"));
            if (q == null || !q.type.equals("question")) throw notFound("问题不存在");
            Answer x = newAnswer(r.s, q, u, text(r, "content", 5000));
            if (q.author != null && !q.author.equals(u.uuid)) r.s.sysMsg(q.author, "answer", Store.cut(x.content, 100), u.uuid, q.uuid, x.uuid);
            return o("id", x.id, "anwser_uuid", x.uuid, "answer_uuid", x.uuid, "article_uuid", q.uuid, "answer_content", x.content, "answer_time", x.time);
        });
        on("GET", "/question/answer/detail", r -> {
            Answer a = r.s.answer(r.need("uuid"));
            if (a == null) throw notFound("回答不存在");
            Article q = r.s.article(a.article);
            Map<String, Object> m = answerView(r, a);
            String me = r.viewerId();
            m.put("article_uuid", q.uuid);
            m.put("question_title", q.title);
            m.put("is_faved", a.favs.contains(me));
            m.put("be_fav", a.favs.contains(me));
            return m;
        });
        on("GET", "/question/answer/comment/list", r -> {
            Answer a = r.s.answer(r.need("uuid"));
            if (a == null) throw notFound("回答不存在");
            String me = r.viewerId();
            List<Object> l = new ArrayList<>();
            for (Comment c : byTime(r.s.commentsOf(a.uuid))) {
                Comment p = c.parent == null ? null : r.s.comments.get(c.parent);
                Map<String, Object> pm = null;
                if (p != null) { pm = mini(r.s.user(p.user)); pm.put("comment_content", p.deleted ? "该评论已删除" : p.content); }
                l.add(o("comment_uuid", c.uuid, "comment_id", c.id, "comment_content", c.content, "comment_time", Store.ago(c.time),
                        "laud_count", c.lauds.size(), "be_laud", c.lauds.contains(me), "user", mini(r.s.user(c.user)), "parent", pm));
            }
            return r.page(l);
        });
        on("POST", "/question/add/comment", r -> {
            User u = r.user();
            Answer a = r.s.answer(r.need("answer_uuid"));
            if (a == null) throw notFound("回答不存在");
            String content = text(r, "comment_content", 1000);
            Comment p = null;
            String pu = r.opt("comment_parent_uuid"), pid = r.opt("comment_parent_id");
            if (pu != null || pid != null) {
                for (Comment c : r.s.commentsOf(a.uuid)) if (c.uuid.equals(pu) || (pu == null && String.valueOf(c.id).equals(pid))) p = c;
                if (p == null) throw notFound("回复的评论不存在");
            }
            Comment c = new Comment();
            c.id = r.s.id();
            c.uuid = r.s.uuid();
            c.answer = a.uuid;
            c.article = a.article;
            c.user = u.uuid;
            c.content = content;
            c.parent = p == null ? null : p.uuid;
            c.time = Store.now();
            r.s.comments.put(c.uuid, c);
            if (p != null && !p.user.equals(u.uuid)) r.s.sysMsg(p.user, "comment_at", content, u.uuid, a.article, a.uuid);
            if (!a.user.equals(u.uuid) && (p == null || !p.user.equals(a.user))) r.s.sysMsg(a.user, "comment", content, u.uuid, a.article, a.uuid);
            Map<String, Object> m = o("id", c.id, "comment_uuid", c.uuid, "comment_content", c.content, "comment_time", c.time, "article_uuid", c.article,
                    "answer_uuid", a.uuid, "comment_user_uuid", u.uuid, "comment_parent_uuid", c.parent, "comment_parent_id", p == null ? null : String.valueOf(p.id),
                    "parent_answer_comment", p == null ? null : o("id", p.id, "comment_uuid", p.uuid, "comment_content", p.content, "comment_time", p.time,
                            "comment_parent_id", 0, "comment_isdelete", 0, "comment_isvoice", 0, "user_profile", profile(r.s.user(p.user))));
            return o("answer_comment", m);
        });
        on("DELETE", "/question/answer/comment/delete", r -> {
            User u = r.user();
            Comment c = r.s.comment(r.need("uuid"));
            if (c == null) throw notFound("评论不存在");
            if (!c.user.equals(u.uuid)) throw new ApiError(403, "只能删除自己的评论");
            c.deleted = true;
            return null;
        });
        on("DELETE", "/question/answer/delete", r -> { deleteAnswer(r, "回答"); return null; });

        // ---- F. likes, favourites, reports, tips totals, feedback
        on("POST", "/common/laud", r -> {
            User u = r.user();
            String type = r.need("type"), uuid = r.need("uuid");
            Set<String> set;
            String owner, what, text, article = null, answer = null;
            if (type.equals("article")) {
                Article a = r.s.article(uuid);
                if (a == null) throw notFound("文章不存在");
                set = a.lauds; owner = a.author; what = "文章"; text = a.title; article = a.uuid;
            } else if (type.equals("answer")) {
                Answer a = r.s.answer(uuid);
                if (a == null) throw notFound("回答不存在");
                boolean q = r.s.article(a.article).type.equals("question");
                set = a.lauds; owner = a.user; what = q ? "回答" : "评论"; text = a.content; article = a.article; answer = q ? a.uuid : null;
            } else if (type.equals("comment")) {
                Comment c = r.s.comment(uuid);
                if (c == null) throw notFound("评论不存在");
                set = c.lauds; owner = c.user; what = "评论"; text = c.content; article = c.article; answer = c.answer;
            } else throw bad("不支持的类型：" + type);
            boolean on = !set.remove(u.uuid);
            if (on) set.add(u.uuid);
            if (on && owner != null && !owner.equals(u.uuid) && r.s.laudNotices.add(u.uuid + "|" + uuid))
                r.s.sysMsg(owner, "system", u.nickname + " 赞了你的" + what + "：" + Store.cut(text, 40), u.uuid, article, answer);
            return o("laud_count", set.size(), "be_laud", on);
        });
        on("POST", "/common/add-fav", r -> {
            User u = r.user();
            String type = r.need("type"), uuid = r.need("uuid");
            Set<String> set;
            if (type.equals("article") || type.equals("question")) {
                Article a = r.s.article(uuid);
                if (a == null) throw notFound("内容不存在");
                set = a.favs;
            } else if (type.equals("answer")) {
                Answer a = r.s.answer(uuid);
                if (a == null) throw notFound("回答不存在");
                set = a.favs;
            } else throw bad("不支持的类型：" + type);
            boolean on = !set.remove(u.uuid);
            if (on) set.add(u.uuid);
            return o("be_fav", on, "be_faved", on);
        });
        on("POST", "/common/report", r -> {
            User u = r.user();
            String type = r.need("type"), uuid = r.need("uuid");
            if (r.s.article(uuid) == null && r.s.answer(uuid) == null && r.s.comment(uuid) == null) throw notFound("举报的内容不存在");
            for (Report x : r.s.reports) if (x.user.equals(u.uuid) && x.target.equals(uuid)) return o("reported", true);
            Report x = new Report();
            x.user = u.uuid;
            x.type = type;
            x.target = uuid;
            x.reason = r.opt("reason");
            x.time = Store.now();
            r.s.reports.add(x);
            return o("reported", true);
        });
        on("GET", "/common/pay-total", r -> {
            String uuid = r.need("uuid");
            if (r.s.article(uuid) == null && r.s.answer(uuid) == null) throw notFound("内容不存在");
            return o("total", r.s.paidTotal(uuid));
        });
        on("POST", "/common/support", r -> {
            User u = r.user();
            Feedback f = new Feedback();
            f.user = u.uuid;
            f.content = text(r, "content", 2000);
            f.contact = r.opt("contact");
            f.time = Store.now();
            r.s.feedback.add(f);
            return null;
        });

        // ---- L. search
        on("GET", "/common/search", r -> {
            String kw = r.need("keyword").toLowerCase(Locale.ROOT), type = r.opt("type") == null ? "article" : r.opt("type");
            boolean q = type.equals("question");
            if (!q && !type.equals("article")) throw bad("不支持的类型：" + type);
            List<Object> l = new ArrayList<>();
            for (Article a : newest(r.s, q ? "question" : "article", -1)) {
                if (!(a.title + " " + Store.stripHtml(a.content)).toLowerCase(Locale.ROOT).contains(kw)) continue;
                Map<String, Object> m = o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover, "article_create_time", Store.ago(a.time),
                        "article_read", a.read, "category_name", r.s.categoryName(a.category), "user", mini(r.s.user(a.author)));
                if (q) m.put("files", new ArrayList<>(a.files));
                l.add(m);
            }
            return r.page(l);
        });

        // ---- H. notifications and private messages
        on("GET", "/sys/messages", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = r.s.sysMsgs.size() - 1; i >= 0; i--) {
                SysMsg m = r.s.sysMsgs.get(i);
                if (!m.to.equals(u.uuid)) continue;
                User f = r.s.user(m.from);
                Article a = r.s.article(m.article);
                Answer an = r.s.answer(m.answer);
                l.add(o("id", m.id, "uuid", m.uuid, "type", m.type, "content", m.content, "time", Store.ago(m.time), "isread", m.read ? 2 : 1,
                        "from_user", f == null ? null : mini(f), "source_article", a == null ? null : o("article_uuid", a.uuid, "article_title", a.title, "article_type", a.type),
                        "source_answer", an == null ? null : o("anwser_uuid", an.uuid, "answer_uuid", an.uuid, "answer_content", an.content)));
            }
            return r.page(l);
        });
        on("PUT", "/sys/set-read", r -> {
            User u = r.user();
            String uuid = r.opt("uuid");
            boolean found = false;
            for (SysMsg m : r.s.sysMsgs) if (m.to.equals(u.uuid) && (uuid == null || m.uuid.equals(uuid))) { m.read = true; found = true; }
            if (uuid != null && !found) throw notFound("消息不存在");
            return null;
        });
        on("DELETE", "/sys/message", r -> {
            User u = r.user();
            String uuid = r.need("uuid");
            if (!r.s.sysMsgs.removeIf(m -> m.to.equals(u.uuid) && m.uuid.equals(uuid))) throw notFound("消息不存在");
            return null;
        });
        on("GET", "/common/new-msg", r -> {
            User u = r.user();
            int sys = 0, priv = 0;
            for (SysMsg m : r.s.sysMsgs) if (m.to.equals(u.uuid) && !m.read) sys++;
            for (PrivMsg m : r.s.privMsgs) if (m.to.equals(u.uuid) && !m.read) priv++;
            return o("new_system_msg", sys, "new_private_msg", priv);
        });
        on("GET", "/msg/list", r -> {
            User u = r.user();
            Map<String, PrivMsg> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            for (int i = r.s.privMsgs.size() - 1; i >= 0; i--) {
                PrivMsg m = r.s.privMsgs.get(i);
                if (!m.from.equals(u.uuid) && !m.to.equals(u.uuid)) continue;
                String peer = m.from.equals(u.uuid) ? m.to : m.from;
                if (!last.containsKey(peer)) last.put(peer, m);
                if (m.to.equals(u.uuid) && !m.read) unread.merge(peer, 1, Integer::sum);
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, PrivMsg> e : last.entrySet()) {
                PrivMsg m = e.getValue();
                User s = r.s.user(m.from), t = r.s.user(m.to);
                int n = unread.getOrDefault(e.getKey(), 0);
                l.add(o("uuid", m.uuid, "send_user_uuid", s.uuid, "send_user_nickname", s.nickname, "send_user_head", s.head,
                        "recv_user_uuid", t.uuid, "recv_user_nickname", t.nickname, "recv_user_head", t.head, "mess_content", m.content,
                        "mess_isread", n > 0 ? 1 : 2, "unread_count", n, "send_time", Store.ago(m.time)));
            }
            return r.page(l);
        });
        on("GET", "/msg/user-list", r -> {
            User u = r.user();
            String peer = r.need("uuid");
            List<PrivMsg> all = new ArrayList<>();
            for (int i = r.s.privMsgs.size() - 1; i >= 0; i--) {
                PrivMsg m = r.s.privMsgs.get(i);
                if ((m.from.equals(u.uuid) && m.to.equals(peer)) || (m.from.equals(peer) && m.to.equals(u.uuid))) all.add(m);
            }
            List<Object> l = new ArrayList<>();
            for (PrivMsg m : r.page(all)) {
                if (m.to.equals(u.uuid)) m.read = true;
                User s = r.s.user(m.from);
                l.add(o("uuid", m.uuid, "send_user_uuid", s.uuid, "send_user_nickname", s.nickname, "send_user_head", s.head,
                        "mess_content", m.content, "mess_send_time", Store.ago(m.time)));
            }
            return l;
        });
        on("POST", "/msg/send", r -> {
            User u = r.user(), t = r.s.user(r.need("uuid"));
            if (t == null) throw notFound("用户不存在");
            if (t == u) throw bad("不能给自己发私信");
            PrivMsg m = new PrivMsg();
            m.id = r.s.id();
            m.uuid = r.s.uuid();
            m.from = u.uuid;
            m.to = t.uuid;
            m.content = text(r, "content", 500);
            m.time = Store.now();
            r.s.privMsgs.add(m);
            return o("uuid", m.uuid, "mess_content", m.content, "send_user_uuid", u.uuid, "recv_user_uuid", t.uuid, "mess_send_time", Store.ago(m.time));
        });
    }

    // ---------------------------------------------------------------- views and helpers
    /** The small user object most lists carry; a placeholder when the user is unknown. */
    static Map<String, Object> mini(User u) {
        if (u == null) return o("user_uuid", "", "user_nickname", "电脑报编辑部", "user_head_img", "{base}/static/img/logo.png", "user_idiograph", "", "expert", false);
        return o("user_uuid", u.uuid, "user_nickname", u.nickname, "user_head_img", u.head, "user_idiograph", u.idiograph, "expert", u.expert);
    }

    static Map<String, Object> profile(User u) {
        Map<String, Object> m = mini(u);
        m.remove("expert");
        m.put("user_integral", u == null ? 0 : u.integral);
        return m;
    }

    static Map<String, Object> answerIds(Answer a) { return o("anwser_uuid", a.uuid, "answer_uuid", a.uuid); }

    /** An answer (or article comment) with counts and the caller's flags. */
    static Map<String, Object> answerView(Req r, Answer a) {
        String me = r.viewerId();
        int comments = r.s.commentCount(a.uuid);
        Map<String, Object> m = answerIds(a);
        m.putAll(o("answer_content", a.content, "answer_time", Store.ago(a.time), "laud_count", a.lauds.size(), "be_laud", a.lauds.contains(me),
                "is_laud", a.lauds.contains(me), "comment_count", comments, "comment_total", comments, "pay_total", r.s.paidTotal(a.uuid),
                "user", mini(r.s.user(a.user))));
        return m;
    }

    static Map<String, Object> articleShort(Article a) {
        return o("article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover, "article_create_time", Store.ago(a.time), "article_type", a.type);
    }

    static Map<String, Object> questionFeed(Store s, Article a) {
        return o("article_uuid", a.uuid, "article_title", a.title, "article_content", a.content, "category", s.categoryName(a.category),
                "category_id", a.category, "answer_count", s.answerCount(a.uuid), "article_create_time", Store.ago(a.time), "files", files(a));
    }

    static List<Object> files(Article a) {
        List<Object> l = new ArrayList<>();
        for (String f : a.files) l.add(o("url", f));
        return l;
    }

    /** Live articles of a type (null = any), in a category (0 or -1 = any), newest first. */
    static List<Article> newest(Store s, String type, int category) {
        List<Article> l = new ArrayList<>();
        for (Article a : s.articles.values())
            if (!a.deleted && (type == null || a.type.equals(type)) && (category <= 0 || a.category == category)) l.add(a);
        l.sort((x, y) -> Long.compare(y.time, x.time));
        return l;
    }

    /** Newest first (by time, then by id). */
    static <T> List<T> byTime(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        l.sort((x, y) -> {
            long tx = x instanceof Answer ? ((Answer) x).time : ((Comment) x).time, ty = y instanceof Answer ? ((Answer) y).time : ((Comment) y).time;
            int ix = x instanceof Answer ? ((Answer) x).id : ((Comment) x).id, iy = y instanceof Answer ? ((Answer) y).id : ((Comment) y).id;
            return tx != ty ? Long.compare(ty, tx) : iy - ix;
        });
        return l;
    }

    static Article article(Req r) {
        Article a = r.s.article(r.need("uuid"));
        if (a == null) throw notFound("内容不存在或已删除");
        return a;
    }

    static String text(Req r, String k, int max) {
        String t = r.opt(k); // a blank value counts as absent
        if (t == null) throw bad("内容不能为空");
        if (t.length() > max) throw bad("内容不能超过" + max + "字");
        return t;
    }

    static Answer parentAnswer(Req r, Article a) {
        String pu = r.opt("answer_parent_uuid"), pid = r.opt("answer_parent_id");
        if (pu == null && pid == null) return null;
        for (Answer x : r.s.answersOf(a.uuid)) if (x.uuid.equals(pu) || (pu == null && String.valueOf(x.id).equals(pid))) return x;
        throw notFound("回复的评论不存在");
    }

    static Answer newAnswer(Store s, Article a, User u, String content) {
        Answer x = new Answer();
        x.id = s.id();
        x.uuid = s.uuid();
        x.article = a.uuid;
        x.user = u.uuid;
        x.content = content;
        x.time = Store.now();
        s.answers.put(x.uuid, x);
        return x;
    }

    static void deleteAnswer(Req r, String what) {
        User u = r.user();
        Answer a = r.s.answer(r.need("uuid"));
        if (a == null) throw notFound(what + "不存在");
        if (!a.user.equals(u.uuid)) throw new ApiError(403, "只能删除自己的" + what);
        a.deleted = true;
    }

    // ---------------------------------------------------------------- the article/activity page
    static Object webview(Req r) {
        Article a = r.s.article(r.opt("uuid"));
        if (a == null) return new Raw(404, "text/html; charset=utf-8", "<html><body><p>文章不存在或已删除</p></body></html>".getBytes(StandardCharsets.UTF_8));
        a.read++;
        String me = r.viewerId();
        User au = r.s.user(a.author);
        Map<String, Object> info = o("user", mini(au), "article_uuid", a.uuid, "article_title", a.title, "article_cover", a.cover,
                "article_category", r.s.categoryName(a.category), "article_create_time", String.valueOf(a.time), "create_time", Store.ago(a.time),
                "article_read", a.read, "answer_total", r.s.answerCount(a.uuid), "pay_total", r.s.paidTotal(a.uuid), "laud_count", a.lauds.size(),
                "be_fav", a.favs.contains(me), "be_laud", a.lauds.contains(me));
        List<Object> about = new ArrayList<>();
        List<Article> related = newest(r.s, a.type, a.category);  // same category first, then the same kind
        for (Article x : newest(r.s, a.type, -1)) if (!related.contains(x)) related.add(x);
        for (Article x : related)
            if (x != a && about.size() < 3)
                about.add(o("article_cover", x.cover, "article_create_time", String.valueOf(x.time), "article_title", x.title, "article_uuid", x.uuid, "create_time", Store.ago(x.time)));
        String infoJson = StandInServer.GSON.toJson(info), aboutJson = StandInServer.GSON.toJson(about);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(a.title) + "</title><style>body{font-family:sans-serif;margin:12px;line-height:1.6}img{max-width:100%}</style></head><body>"
                + "<h2>" + esc(a.title) + "</h2><p class=\"meta\">" + esc(info.get("create_time") + " · " + a.read + "阅读") + "</p>"
                + "<div id=\"content\">" + a.content + "</div>"
                + "<script type=\"application/json\" id=\"article-info\">" + infoJson.replace("</", "<\\/") + "</script>"
                + "<script type=\"application/json\" id=\"about-articles\">" + aboutJson.replace("</", "<\\/") + "</script>"
                + "<script>(function(){var info=JSON.parse(document.getElementById('article-info').textContent);"
                + "var about=JSON.parse(document.getElementById('about-articles').textContent);var b=window.JSInterface;"
                + "if(b){b.getArticleInfo(JSON.stringify(info));b.getAboutArticles(JSON.stringify(about));}"
                + "var imgs=document.querySelectorAll('#content img'),urls=[];for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);"
                + "(function(k){imgs[k].onclick=function(){if(window.JSInterface)window.JSInterface.changeActivity(urls,String(k));};})(i);}})();</script>"
                + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
