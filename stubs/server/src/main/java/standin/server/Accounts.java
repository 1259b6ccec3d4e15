/*
 * Stand-in for the app's servers: accounts, tokens, SMS codes, profiles, follows, user lists,
 * sign-in and points, the points mall, the wallet and tips (WeChat Pay orders stay unpaid).
 */
package standin.server;

import standin.server.StandInServer.Req;
import standin.server.Store.*;

import java.util.*;

import static standin.server.StandInServer.J.o;
import static standin.server.StandInServer.bad;
import static standin.server.StandInServer.notFound;
import static standin.server.StandInServer.on;

final class Accounts {
    private static final Map<String, long[]> recommendCursor = new HashMap<>();

    static void register() {
        // ---- A. auth
        on("POST", "/user/login", r -> {
            User u = r.s.byAccount(r.need("account"));
            if (u == null || !r.s.checkPassword(u, r.need("password"))) throw new StandInServer.ApiError(400, "账号或密码错误");
            u.clientid = r.opt("clientid");
            return login(r.s, u);
        });
        on("POST", "/third/login", r -> {
            String type = thirdType(r), openid = r.need("openid");
            User u = byOpenid(r.s, type, openid);
            if (u == null) {
                String name = r.opt("name");
                u = r.s.newUser(type + ":" + openid, null, name == null ? "用户" + openid.substring(0, Math.min(4, openid.length())) : name);
                if (r.opt("head") != null) u.head = r.opt("head");
                bindOpenid(u, type, openid, r.opt("unionids"));
            }
            u.clientid = r.opt("clientid");
            return login(r.s, u);
        });
        on("GET", "/user/refresh", r -> {
            Session old = r.token == null ? null : r.s.sessions.get(r.token);
            if (old == null || old.refreshExpires < Store.now()) throw new StandInServer.ApiError(401, "登录已过期，请重新登录");
            r.s.sessions.remove(old.token);
            Session s = r.s.login(r.s.user(old.user));
            return o("token", s.token, "token_expired", s.expires, "token_refresh_expired", s.refreshExpires);
        });
        on("POST", "/user/send-valid", r -> {
            String phone = phone(r, "account"), type = r.opt("type");
            User u = r.s.byAccount(phone);
            String purpose = type == null ? "register" : type;
            if (purpose.equals("register") && u != null) throw bad("该手机号已注册");
            if (purpose.equals("reset") && u == null) throw bad("该手机号未注册");
            if (purpose.equals("cellphone") && u != null && u.cellphone) throw bad("该手机号已被其他账号绑定");
            if (!Arrays.asList("register", "reset", "cellphone").contains(purpose)) throw bad("未知的验证码类型");
            r.s.sendCode(phone, purpose);
            return null;
        });
        on("POST", "/user/register", r -> {
            String phone = phone(r, "account"), pwd = password(r);
            if (r.s.byAccount(phone) != null) throw bad("该手机号已注册");
            if (!r.s.useCode(phone, "register", r.need("valid_code"))) throw new StandInServer.ApiError(400, "验证码错误或已过期");
            User u = r.s.newUser(phone, pwd, "用户" + phone.substring(7));
            u.phone = phone;
            u.cellphone = true;
            return o("user_uuid", u.uuid);
        });
        on("POST", "/user/resetpass", r -> {
            String phone = phone(r, "account"), pwd = password(r);
            User u = r.s.byAccount(phone);
            if (u == null) throw bad("该手机号未注册");
            if (!r.s.useCode(phone, "reset", r.need("valid_code"))) throw new StandInServer.ApiError(400, "验证码错误或已过期");
            r.s.setPassword(u, pwd);
            r.s.sessions.values().removeIf(s -> s.user.equals(u.uuid));
            return null;
        });
        on("POST", "/user/bind/phone", r -> {
            User u = r.user();
            String phone = phone(r, "phone");
            User other = r.s.byAccount(phone);
            if (other != null && other != u) throw bad("该手机号已被其他账号绑定");
            if (!r.s.useCode(phone, "cellphone", r.need("code"))) throw new StandInServer.ApiError(400, "验证码错误或已过期");
            u.phone = phone;
            u.cellphone = true;
            return null;
        });
        on("POST", "/third/bind", r -> {
            User u = r.user();
            String type = thirdType(r), openid = r.need("openid");
            User other = byOpenid(r.s, type, openid);
            if (other != null && other != u) throw bad("该账号已绑定其他用户");
            bindOpenid(u, type, openid, r.opt("unionids"));
            return null;
        });
        on("POST", "/user/logout", r -> { r.user(); r.s.sessions.remove(r.token); return null; });
        on("POST", "/user/edit", r -> {
            User u = r.user();
            String n = r.opt("nickname"), i = r.p.get("idiograph"), h = r.opt("head_img"), id = r.p.get("identity");
            if (n != null) { if (n.length() > 10) throw bad("昵称不能超过10个字"); u.nickname = n; }
            if (i != null) { if (i.length() > 20) throw bad("签名不能超过20个字"); u.idiograph = i.trim(); }
            if (h != null) u.head = h;
            if (id != null) u.identity = id.trim();
            return userFull(r.s, u, u);
        });

        // ---- B. profile, follows, user lists
        on("GET", "/user/info", r -> {
            String uuid = r.opt("uuid");
            if (uuid == null) { User u = r.user(); return userFull(r.s, u, u); }
            User t = r.s.user(uuid);
            if (t == null) throw notFound("用户不存在");
            return userFull(r.s, t, r.viewer());
        });
        on("POST", "/common/care", r -> {
            User u = r.user(), t = r.s.user(r.need("uuid"));
            if (t == null) throw notFound("用户不存在");
            if (t == u) throw bad("不能关注自己");
            if (!u.cares.remove(t.uuid)) u.cares.add(t.uuid);
            return o("be_cared", u.cares.contains(t.uuid));
        });
        on("GET", "/user/cares_", r -> {
            User t = target(r);
            List<String> l = new ArrayList<>(t.cares);
            Collections.reverse(l);
            return fans(r, l);
        });
        on("GET", "/user/fans", r -> {
            User t = target(r);
            List<String> l = new ArrayList<>();
            for (User u : r.s.users.values()) if (u.cares.contains(t.uuid)) l.add(u.uuid);
            return fans(r, l);
        });
        on("GET", "/common/experts", r -> {
            List<Object> l = new ArrayList<>();
            for (User u : ranked(r.s, true)) {
                Map<String, Object> m = Content.mini(u);
                m.put("answer_total", answersBy(r.s, u.uuid));
                l.add(m);
            }
            return r.page(l);
        });
        on("GET", "/question/hot", r -> {
            String expert = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Article a : Content.newest(r.s, "question", -1))
                if (a.invited.contains(expert))
                    l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_answer", r.s.answerCount(a.uuid),
                            "article_create_time", Store.ago(a.time), "user", Content.mini(r.s.user(a.author))));
            return r.page(l);
        });
        on("GET", "/common/recommend-users", r -> {
            // No page is sent: each call continues this client's batch; after 2 s idle it starts over.
            List<User> all = ranked(r.s, false);
            String me = r.viewerId();
            all.removeIf(u -> u.uuid.equals(me));
            long[] c = recommendCursor.get(r.remote);
            long t = System.currentTimeMillis();
            if (c == null || t - c[1] > 2000) c = new long[]{0, t};
            int limit = Math.max(1, r.num("limit", 15));
            int from = (int) Math.min(c[0], all.size()), to = Math.min(all.size(), from + limit);
            recommendCursor.put(r.remote, new long[]{to, t});
            List<Object> l = new ArrayList<>();
            for (User u : all.subList(from, to)) l.add(Content.mini(u));
            return l;
        });
        on("POST", "/common/invite", r -> {
            User u = r.user(), t = r.s.user(r.need("uuid"));
            Article q = r.s.article(r.need("article_uuid"));
            if (t == null) throw notFound("用户不存在");
            if (q == null || !q.type.equals("question")) throw notFound("问题不存在");
            if (t == u) throw bad("不能邀请自己");
            if (!q.invited.add(t.uuid)) throw bad("已经邀请过TA了");
            r.s.sysMsg(t.uuid, "invite", u.nickname + " 邀请你回答：" + q.title, u.uuid, q.uuid, null);
            return null;
        });
        on("GET", "/user/answers", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Answer a : Content.byTime(r.s.answers.values()))
                if (!a.deleted && a.user.equals(who)) {
                    Article ar = r.s.article(a.article);
                    Map<String, Object> m = Content.answerIds(a);
                    m.put("answer_content", a.content);
                    m.put("answer_time", Store.ago(a.time));
                    m.put("comment_count", r.s.commentCount(a.uuid));
                    m.put("article", ar == null ? null : o("article_uuid", ar.uuid, "article_title", ar.title, "article_type", ar.type));
                    l.add(m);
                }
            return r.page(l);
        });
        on("GET", "/user/comments", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Comment c : Content.byTime(r.s.comments.values()))
                if (!c.deleted && c.user.equals(who)) {
                    Answer a = r.s.answer(c.answer);
                    Comment p = c.parent == null ? null : r.s.comments.get(c.parent);
                    l.add(o("comment_uuid", c.uuid, "comment_content", c.content, "comment_time", Store.ago(c.time),
                            "parent_comment_content", p == null ? null : p.deleted ? "该评论已删除" : p.content,
                            "answer_content", a == null ? null : a.content, "answer_uuid", c.answer, "anwser_uuid", c.answer));
                }
            return r.page(l);
        });
        on("GET", "/user/questions", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Article a : Content.newest(r.s, "question", -1))
                if (who.equals(a.author))
                    l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_create_time", Store.ago(a.time), "answer_count", r.s.answerCount(a.uuid)));
            return r.page(l);
        });
        on("GET", "/user/articles", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Article a : Content.newest(r.s, "article", -1)) if (who.equals(a.author)) l.add(Content.articleShort(a));
            return r.page(l);
        });
        on("GET", "/user/fav/articles", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Article a : Content.newest(r.s, null, -1)) if (!a.type.equals("question") && a.favs.contains(who)) l.add(Content.articleShort(a));
            return r.page(l);
        });
        on("GET", "/user/fav/questions", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Article a : Content.newest(r.s, "question", -1))
                if (a.favs.contains(who)) {
                    User au = r.s.user(a.author);
                    l.add(o("article_uuid", a.uuid, "article_title", a.title, "article_content", a.content, "article_create_time", Store.ago(a.time),
                            "answer_count", r.s.answerCount(a.uuid), "user_uuid", au == null ? "" : au.uuid,
                            "user_nickname", au == null ? "已注销" : au.nickname, "user_head_img", au == null ? "" : au.head));
                }
            return r.page(l);
        });
        on("GET", "/user/fav/answers", r -> {
            String who = target(r).uuid;
            List<Object> l = new ArrayList<>();
            for (Answer a : Content.byTime(r.s.answers.values()))
                if (r.s.answer(a.uuid) != null && a.favs.contains(who)) {
                    Article q = r.s.article(a.article);
                    Map<String, Object> m = Content.answerIds(a);
                    m.put("answer_content", a.content);
                    m.put("answer_time", Store.ago(a.time));
                    m.put("comment_count", r.s.commentCount(a.uuid));
                    m.put("user", Content.mini(r.s.user(a.user)));
                    m.put("question", q == null ? null : o("article_uuid", q.uuid, "article_title", q.title));
                    l.add(m);
                }
            return r.page(l);
        });

        // ---- I. sign-in, points, mall, address, rank
        on("GET", "/user/sign", r -> sign(r.user(), 0));
        on("POST", "/user/sign", r -> {
            User u = r.user();
            String today = Store.fmt(Store.now(), "yyyy-MM-dd"), yesterday = Store.fmt(Store.now() - 86400, "yyyy-MM-dd");
            if (today.equals(u.lastSign)) throw bad("今天已经签到过了");
            u.signStreak = yesterday.equals(u.lastSign) && u.signStreak < 7 ? u.signStreak + 1 : 1;
            u.lastSign = today;
            int add = u.signStreak; // the sign-in page labels day n of the streak "n分"
            u.integral += add;
            return sign(u, add);
        });
        on("GET", "/market/list", r -> {
            List<Object> l = new ArrayList<>();
            for (Goods g : r.s.goods.values())
                l.add(o("uuid", g.uuid, "goods_name", g.name, "goods_img", g.img, "goods_content", g.content, "surplus", g.surplus, "needs_integral", g.needs));
            return r.page(l);
        });
        on("POST", "/market/exchange", r -> {
            User u = r.user();
            Goods g = r.s.goods.get(r.need("goods_uuid"));
            if (g == null) throw notFound("商品不存在");
            if (g.surplus <= 0) throw bad("该商品已兑换完");
            if (u.address == null) throw bad("请先填写收货地址");
            if (u.integral < g.needs) throw bad("积分不足，还差" + (g.needs - u.integral) + "积分");
            u.integral -= g.needs;
            g.surplus--;
            Exchange e = new Exchange();
            e.uuid = r.s.uuid();
            e.user = u.uuid;
            e.goods = g.uuid;
            e.time = Store.now();
            e.address = copy(u.address);
            r.s.exchanges.add(e);
            return o("uuid", e.uuid, "user_integral", u.integral);
        });
        on("GET", "/market/address", r -> {
            Address a = r.user().address;
            return a == null ? null : o("name", a.name, "phone", a.phone, "address", a.address);
        });
        on("POST", "/market/address", r -> {
            User u = r.user();
            Address a = new Address();
            a.name = r.need("name");
            a.phone = phone(r, "phone");
            a.address = r.need("address");
            u.address = a;
            return o("name", a.name, "phone", a.phone, "address", a.address);
        });
        on("GET", "/market/records", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = r.s.exchanges.size() - 1; i >= 0; i--) {
                Exchange e = r.s.exchanges.get(i);
                if (!e.user.equals(u.uuid)) continue;
                Goods g = r.s.goods.get(e.goods);
                boolean shipped = Store.now() - e.time > 86400;  // shipped the day after
                l.add(o("uuid", e.uuid, "goods", o("goods_img", g.img, "goods_name", g.name, "goods_score", g.needs),
                        "state", shipped ? "已发货" : "待发货", "time", Store.ago(e.time)));
            }
            return r.page(l);
        });
        on("GET", "/common/rank", r -> {
            List<User> l = new ArrayList<>(r.s.users.values());
            l.sort((a, b) -> a.integral != b.integral ? b.integral - a.integral : Long.compare(a.registered, b.registered));
            List<Object> out = new ArrayList<>();
            for (User u : l.subList(0, Math.min(50, l.size()))) {
                Map<String, Object> m = Content.mini(u);
                m.put("user_integral", u.integral);
                out.add(m);
            }
            return out;
        });

        // ---- J. tips and wallet
        on("POST", "/pay/article", r -> {
            User u = r.user();
            Article a = r.s.article(r.need("article_uuid"));
            if (a == null) throw notFound("文章不存在");
            if (a.author == null) throw bad("该文章暂不支持打赏");
            return tip(r, u, "article", a.uuid, a.author);
        });
        on("POST", "/pay/answer", r -> {
            User u = r.user();
            Answer a = r.s.answer(r.need("answer_uuid"));
            if (a == null) throw notFound("回答不存在");
            return tip(r, u, "answer", a.uuid, a.user);
        });
        on("GET", "/pay/balance", r -> o("balance", r.user().balance));
        on("GET", "/pay/list", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = r.s.wallet.size() - 1; i >= 0; i--) {
                WalletEntry w = r.s.wallet.get(i);
                if (!w.user.equals(u.uuid)) continue;
                User p = r.s.user(w.payer);
                l.add(o("pay_type", w.type, "pay", w.type == 1 && p != null ? Content.mini(p) : null, "money", w.money, "pay_time", Store.ago(w.time)));
            }
            return r.page(l);
        });
        on("POST", "/pay/get-balance", r -> {
            User u = r.user();
            if (u.weixin.isEmpty()) throw bad("请先绑定微信");
            // as the wallet page tells: at least ¥10 (balances are in cents), paid out less a 10% fee
            if (u.balance < 1000) throw bad("提现最低金额为¥10");
            WalletEntry w = new WalletEntry();
            w.user = u.uuid;
            w.type = 2;
            w.money = u.balance;
            w.time = Store.now();
            r.s.wallet.add(w);
            u.balance = 0;
            return o("money", w.money - w.money / 10, "fee", w.money / 10, "balance", 0);
        });
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> login(Store s, User u) {
        Session ss = s.login(u);
        return o("token", ss.token, "user_uuid", u.uuid, "cellphone", u.cellphone, "token_expired", ss.expires, "token_refresh_expired", ss.refreshExpires);
    }

    static String thirdType(Req r) {
        String t = r.need("type");
        if (!Arrays.asList("qq", "weixin", "weibo").contains(t)) throw bad("不支持的登录方式");
        return t;
    }

    static User byOpenid(Store s, String type, String openid) {
        for (User u : s.users.values())
            if (type.equals("qq") ? openid.equals(u.qq) : type.equals("weibo") ? openid.equals(u.weibo) : openid.equals(u.weixin)) return u;
        return null;
    }

    static void bindOpenid(User u, String type, String openid, String unionid) {
        if (type.equals("qq")) u.qq = openid;
        else if (type.equals("weibo")) u.weibo = openid;
        else { u.weixin = openid; if (unionid != null) u.weixinUnion = unionid; }
    }

    static String phone(Req r, String k) {
        String p = r.need(k);
        if (!p.matches("1\\d{10}")) throw bad("手机号格式不正确");
        return p;
    }

    static String password(Req r) {
        String p = r.need("password");
        if (p.length() < 6 || p.length() > 32) throw bad("密码长度应为6-32位");
        return p;
    }

    static User target(Req r) {
        String uuid = r.opt("uuid");
        User t = uuid == null ? r.user() : r.s.user(uuid);
        if (t == null) throw notFound("用户不存在");
        return t;
    }

    static int answersBy(Store s, String user) {
        int n = 0;
        for (Answer a : s.answers.values()) if (!a.deleted && a.user.equals(user) && s.article(a.article) != null && s.article(a.article).type.equals("question")) n++;
        return n;
    }

    /** Users, experts first, then by answers given; only experts when asked. */
    static List<User> ranked(Store s, boolean expertsOnly) {
        List<User> l = new ArrayList<>();
        for (User u : s.users.values()) if (!expertsOnly || u.expert) l.add(u);
        final Map<String, Integer> n = new HashMap<>();
        for (User u : l) n.put(u.uuid, answersBy(s, u.uuid));
        l.sort((a, b) -> a.expert != b.expert ? (a.expert ? -1 : 1) : n.get(b.uuid) - n.get(a.uuid));
        return l;
    }

    static List<Object> fans(Req r, List<String> uuids) {
        User me = r.viewer();
        List<Object> l = new ArrayList<>();
        for (String id : r.page(uuids)) {
            User u = r.s.user(id);
            if (u == null) continue;
            Map<String, Object> m = Content.mini(u);
            m.put("is_cared", me != null && me.cares.contains(u.uuid));
            l.add(m);
        }
        return l;
    }

    static Map<String, Object> sign(User u, int add) {
        String today = Store.fmt(Store.now(), "yyyy-MM-dd"), yesterday = Store.fmt(Store.now() - 86400, "yyyy-MM-dd");
        boolean signed = today.equals(u.lastSign);
        int day = signed || yesterday.equals(u.lastSign) ? u.signStreak : 0;
        return o("is_sign", signed, "sign_day", day, "add_score", add, "user_integral", u.integral,
                "result", add > 0 ? "签到成功，积分+" + add : signed ? "今天已签到" : "今天还未签到");
    }

    static Address copy(Address a) {
        Address b = new Address();
        b.name = a.name;
        b.phone = a.phone;
        b.address = a.address;
        return b;
    }

    static Map<String, Object> userFull(Store s, User u, User viewer) {
        int fans = 0;
        for (User x : s.users.values()) if (x.cares.contains(u.uuid)) fans++;
        boolean own = viewer == u;
        Map<String, Object> p = o("id", u.id, "user_uuid", u.uuid, "user_nickname", u.nickname, "user_level", 1 + u.integral / 500,
                "user_head_img", u.head, "user_head_img_mid", u.head, "user_head_img_sm", u.head, "user_background_img", "",
                "user_idiograph", u.idiograph, "user_integral", u.integral, "user_renqi", fans, "user_message_switch", 1,
                "user_register_time", u.registered, "user_identification", u.expert ? 1 : 0, "user_isdelete", 0,
                "user_identity", u.identity, "user_red_score", u.redScore, "user_type", u.expert ? 2 : 1, "user_balance", own ? u.balance : 0);
        return o("id", u.id, "user_uuid", u.uuid, "user_name", u.nickname, "user_cellphone", own && u.phone != null ? u.phone : "",
                "user_email", "", "user_qq_openid", own ? u.qq : "", "user_weixin_id", own ? u.weixin : "", "user_weibo_id", own ? u.weibo : "",
                "user_weixin_unionid", own ? u.weixinUnion : "", "user_weixin_app_id", own ? u.weixin : "", "user_show_contact", 0,
                "answer_count", answersBy(s, u.uuid), "follows", fans, "cares", u.cares.size(),
                "be_cared", viewer != null && viewer.cares.contains(u.uuid), "expert", u.expert,
                "level", o("id", 1 + u.integral / 500, "level_name", "LV" + (1 + u.integral / 500), "level_title", u.expert ? "专家" : "会员", "level_integral", u.integral),
                "user_type", o("id", u.expert ? 2 : 1, "type_name", u.expert ? "专家" : "普通用户"),
                "red_auth", null, "user_profile", p);
    }

    static Map<String, Object> tip(Req r, User u, String kind, String target, String receiver) {
        if (u.uuid.equals(receiver)) throw bad("不能打赏自己");
        long money;
        try { money = Math.round(Double.parseDouble(r.need("money"))); } catch (NumberFormatException e) { throw bad("打赏金额不正确"); }
        if (money <= 0) throw bad("打赏金额不正确");
        if (money > 100000) throw bad("单次打赏不能超过1000元");
        Order o = newOrder(r.s, u, kind, money);
        o.target = target;
        o.receiver = receiver;
        return o("order_id", o.orderId, "app", Papers.payReq(r.s, o));
    }

    static Order newOrder(Store s, User u, String kind, long money) {
        Order o = new Order();
        o.id = s.id();
        o.uuid = s.uuid();
        o.orderId = Store.fmt(Store.now(), "yyyyMMddHHmmss") + o.id;
        o.kind = kind;
        o.user = u.uuid;
        o.money = money;
        o.time = Store.now();
        s.orders.add(o);
        return o;
    }
}
