/*
 * Stand-in for the app's servers (all placeholder hosts): the one in-memory store.
 * Holds accounts, sessions, content, messages, points, wallet and orders; seeded from seed.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All data lives in plain maps and lists keyed mostly by uuid, filled once by load() from the
 * seed.json resource. StandInServer.handle holds this object's lock around each route, and settle,
 * expireToken and the test getters lock it too. Seeding creates users through newUser and then
 * re-keys them to their seed uuid. Articles, questions and activities share one Article map.
 * Answers must be seeded before comments, because a comment takes its article from its answer.
 * Weekly newspaper issues are generated backwards from the latest issue at or before now. The
 * orders list is copy-on-write and paid is volatile, so a test can set paid without taking the
 * lock. The next settle() then credits the receiver once, using settled as the marker.
 */
public final class Store {

    // ---------------------------------------------------------------- model
    public static class User {
        public int id;
        public String uuid, account, phone, salt, hash, nickname, head, idiograph = "", identity = "", clientid;
        public String qq = "", weixin = "", weixinUnion = "", weibo = "";
        public boolean cellphone, expert;
        public int integral, redScore;
        public long balance, registered;
        public final Set<String> cares = new LinkedHashSet<>();
        public int signStreak;
        public String lastSign;
        public Address address;
    }

    public static class Address { public String name, phone, address; }

    public static class Session { public String token, user; public long expires, refreshExpires; }

    public static class Category { public int id; public String name, img; public boolean topic; }

    /** An article, a question or an activity (the app treats all three as articles). */
    public static class Article {
        public int id, category, read;
        public String uuid, type, title, content, summary, cover, author;
        public long time;
        public boolean top, scroll, deleted;
        public final List<String> files = new ArrayList<>();
        public final Set<String> lauds = new LinkedHashSet<>(), favs = new LinkedHashSet<>(), invited = new LinkedHashSet<>();
    }

    /** An answer to a question, or a comment on an article/activity. */
    public static class Answer {
        public int id;
        public String uuid, article, user, content, parent;
        public long time;
        public boolean deleted;
        public final Set<String> lauds = new LinkedHashSet<>(), favs = new LinkedHashSet<>();
    }

    /** A comment on an answer. */
    public static class Comment {
        public int id;
        public String uuid, answer, article, user, content, parent;
        public long time;
        public boolean deleted;
        public final Set<String> lauds = new LinkedHashSet<>();
    }

    public static class SysMsg { public int id; public String uuid, to, type, content, from, article, answer; public long time; public boolean read; }

    public static class PrivMsg { public int id; public String uuid, from, to, content; public long time; public boolean read; }

    public static class Goods { public String uuid, name, img, content; public int surplus, needs; }

    public static class Exchange { public String uuid, user, goods, state; public long time; public Address address; }

    public static class Paper { public int id, yearNo, totalNo; public String uuid, title, cover, summary; public long publish; public final List<String> pages = new ArrayList<>(); }

    /** A subscription plan; months == 0 marks the single-issue product. */
    public static class Plan { public String uuid, name; public int price, salesPrice, months; }

    /**
     * An order: a tip (kind "article" / "answer") or a newspaper order (kind "sub").
     * Nothing here sets {@code paid}: WeChat Pay is billing. Only a test may set it;
     * the next request settles it (credits the receiver, writes the wallet row and the pay message).
     */
    public static class Order {
        public int id;
        public String uuid, orderId, kind, user, target, receiver, plan, paper, prepayId, nonce;
        public long money, time, startTs, endTs;
        public volatile boolean paid;
        volatile boolean settled;
    }

    public static class WalletEntry { public String user, payer; public int type; public long money, time; }

    public static class Report { public String user, type, target, reason; public long time; }

    public static class Feedback { public String user, content, contact; public long time; }

    public static class Code { String code, purpose; long expires; }

    // ---------------------------------------------------------------- data
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<String, Article> articles = new LinkedHashMap<>();
    public final Map<String, Answer> answers = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final List<SysMsg> sysMsgs = new ArrayList<>();
    public final List<PrivMsg> privMsgs = new ArrayList<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Paper> papers = new ArrayList<>();
    public final Map<String, Plan> plans = new LinkedHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<WalletEntry> wallet = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Set<String> laudNotices = new HashSet<>();
    public Plan single;
    public String welcome, appId, mchId, payKey, latestVersion, apkLink, updateInfo;
    public long firstIssue;
    public long tokenTtl = Long.getLong("standin.token.ttl", 7200L);
    public long refreshTtl = Long.getLong("standin.refresh.ttl", 30L * 86400);
    private int nextId = 1000;
    private final SecureRandom rnd = new SecureRandom();

    // ---------------------------------------------------------------- helpers
    public static long now() { return System.currentTimeMillis() / 1000L; }

    int id() { return ++nextId; }

    String uuid() { return UUID.randomUUID().toString().replace("-", ""); }

    String random(int hexChars) {
        byte[] b = new byte[(hexChars + 1) / 2];
        rnd.nextBytes(b);
        return hex(b).substring(0, hexChars);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String fmt(long ts, String pattern) { return new SimpleDateFormat(pattern).format(new Date(ts * 1000L)); }

    /** Display string for a time: 刚刚, N分钟前, N小时前, or yyyy-MM-dd HH:mm. */
    static String ago(long ts) {
        long d = now() - ts;
        if (d < 60) return "刚刚";
        if (d < 3600) return d / 60 + "分钟前";
        if (d < 86400) return d / 3600 + "小时前";
        return fmt(ts, "yyyy-MM-dd HH:mm");
    }

    static String stripHtml(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    static String cut(String s, int n) { s = stripHtml(s); return s.length() > n ? s.substring(0, n) + "…" : s; }

    /** Image paths in the seed are relative; "{base}" is replaced by the request's scheme and host. */
    static String img(String p) { return p == null || p.isEmpty() || p.startsWith("http") ? p : "{base}" + (p.startsWith("/") ? p : "/" + p); }

    // ---------------------------------------------------------------- accounts
    public User user(String uuid) { return uuid == null ? null : users.get(uuid); }

    public User byAccount(String account) {
        for (User u : users.values()) if (account.equals(u.account) || account.equals(u.phone)) return u;
        return null;
    }

    User newUser(String account, String password, String nickname) {
        User u = new User();
        u.id = id();
        u.uuid = uuid();
        u.account = account;
        u.nickname = nickname;
        u.head = img("/static/img/head-" + (users.size() % 6 + 1) + ".png");
        u.registered = now();
        setPassword(u, password);
        users.put(u.uuid, u);
        if (welcome != null) sysMsg(u.uuid, "system", welcome, null, null, null);
        return u;
    }

    void setPassword(User u, String password) {
        u.salt = random(16);
        u.hash = password == null ? null : sha256(u.salt + ":" + password);
    }

    boolean checkPassword(User u, String password) {
        return u.hash != null && password != null && u.hash.equals(sha256(u.salt + ":" + password));
    }

    Session login(User u) {
        Session s = new Session();
        s.token = random(48);
        s.user = u.uuid;
        s.expires = now() + tokenTtl;
        s.refreshExpires = now() + refreshTtl;
        sessions.put(s.token, s);
        return s;
    }

    /** Makes a token expired (still refreshable), for tests. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expires = now() - 1;
    }

    String sendCode(String phone, String purpose) {
        Code c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1000000));
        c.purpose = purpose;
        c.expires = now() + 600;
        codes.put(phone + "|" + purpose, c);
        lastCodes.put(phone, c.code);
        System.out.println("[stand-in server] SMS to " + phone + " (" + purpose + "): 验证码 " + c.code);
        return c.code;
    }

    /** Checks and uses up a code. */
    boolean useCode(String phone, String purpose, String code) {
        Code c = codes.get(phone + "|" + purpose);
        if (c == null || c.expires < now() || !c.code.equals(code)) return false;
        codes.remove(phone + "|" + purpose);
        return true;
    }

    /** The last SMS code sent to the phone (for tests; never sent to the app). */
    public synchronized String lastSmsCode(String phone) { return lastCodes.get(phone); }

    // ---------------------------------------------------------------- content
    public Article article(String uuid) {
        Article a = uuid == null ? null : articles.get(uuid);
        return a == null || a.deleted ? null : a;
    }

    public Answer answer(String uuid) {
        Answer a = uuid == null ? null : answers.get(uuid);
        return a == null || a.deleted || article(a.article) == null ? null : a;
    }

    public Comment comment(String uuid) {
        Comment c = uuid == null ? null : comments.get(uuid);
        return c == null || c.deleted || answer(c.answer) == null ? null : c;
    }

    List<Answer> answersOf(String article) {
        List<Answer> l = new ArrayList<>();
        for (Answer a : answers.values()) if (!a.deleted && a.article.equals(article)) l.add(a);
        return l;
    }

    int answerCount(String article) { return answersOf(article).size(); }

    List<Comment> commentsOf(String answer) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) if (!c.deleted && c.answer.equals(answer)) l.add(c);
        return l;
    }

    int commentCount(String answer) { return commentsOf(answer).size(); }

    String categoryName(int id) { Category c = categories.get(id); return c == null ? null : c.name; }

    static int picCount(String html) {
        int n = 0, i = 0;
        while (html != null && (i = html.indexOf("<img", i)) >= 0) { n++; i += 4; }
        return n;
    }

    SysMsg sysMsg(String to, String type, String content, String from, String article, String answer) {
        SysMsg m = new SysMsg();
        m.id = id();
        m.uuid = uuid();
        m.to = to;
        m.type = type;
        m.content = content;
        m.from = from;
        m.article = article;
        m.answer = answer;
        m.time = now();
        sysMsgs.add(m);
        return m;
    }

    // ---------------------------------------------------------------- money and papers
    public Order order(String orderId) {
        for (Order o : orders) if (o.orderId.equals(orderId) || o.uuid.equals(orderId)) return o;
        return null;
    }

    /** Applies the effects of orders that became paid since the last call. */
    synchronized void settle() {
        for (Order o : orders) {
            if (!o.paid || o.settled) continue;
            o.settled = true;
            if ("sub".equals(o.kind)) continue;
            User r = user(o.receiver);
            if (r == null) continue;
            r.balance += o.money;
            WalletEntry w = new WalletEntry();
            w.user = r.uuid;
            w.payer = o.user;
            w.type = 1;
            w.money = o.money;
            w.time = now();
            wallet.add(w);
            Answer an = answers.get(o.target);
            sysMsg(r.uuid, "article".equals(o.kind) ? "pay_article" : "pay_answer", String.valueOf(o.money), o.user,
                    "article".equals(o.kind) ? o.target : an == null ? null : an.article, "answer".equals(o.kind) ? o.target : null);
        }
    }

    long paidTotal(String target) {
        long t = 0;
        for (Order o : orders) if (o.paid && target.equals(o.target) && !"sub".equals(o.kind)) t += o.money;
        return t;
    }

    /** The issues a paid newspaper order covers. */
    List<Paper> papersOf(Order o) {
        List<Paper> l = new ArrayList<>();
        for (Paper p : papers) {
            if (o.paper != null ? o.paper.equals(p.uuid) : p.publish >= o.startTs && p.publish < o.endTs) l.add(p);
        }
        return l;
    }

    boolean owns(String user, Paper p) {
        if (user == null) return false;
        for (Order o : orders) if (o.paid && "sub".equals(o.kind) && user.equals(o.user) && papersOf(o).contains(p)) return true;
        return false;
    }

    Paper paper(String uuid) {
        for (Paper p : papers) if (p.uuid.equals(uuid)) return p;
        return null;
    }

    /** Issue numbers: weekly issues counted from firstIssue. */
    int[] issueNumbers(long ts) {
        long week = 7L * 86400;
        long total = (ts - firstIssue) / week + 1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts * 1000L);
        int year = c.get(Calendar.YEAR);
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        long yearStart = c.getTimeInMillis() / 1000L;
        long first = firstIssue + Math.max(0, (yearStart - firstIssue + week - 1) / week) * week; // first issue in the year
        return new int[]{(int) ((ts - first) / week + 1), (int) total};
    }

    /** The next issue date at or after ts. */
    long issueAtOrAfter(long ts) {
        long week = 7L * 86400;
        if (ts <= firstIssue) return firstIssue;
        return firstIssue + ((ts - firstIssue + week - 1) / week) * week;
    }

    String downloadKey(String user, String paper) { return sha256(payKey + "|" + user + "|" + paper).substring(0, 24); }

    // ---------------------------------------------------------------- seed
    public static Store load() {
        Store s = new Store();
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            s.seed(new JsonParser().parse(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server: cannot load seed.json", e);
        }
        return s;
    }

    private static String str(JsonObject o, String k, String def) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? def : e.getAsString(); }

    private static int num(JsonObject o, String k, int def) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? def : e.getAsInt(); }

    private static boolean flag(JsonObject o, String k) { JsonElement e = o.get(k); return e != null && e.getAsBoolean(); }

    private static Iterable<JsonObject> each(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private long ago(JsonObject o) { return now() - (long) (o.has("hours_ago") ? o.get("hours_ago").getAsDouble() * 3600 : 0); }

    private void seed(JsonObject j) throws Exception {
        JsonObject pay = j.getAsJsonObject("wechat");
        appId = str(pay, "appid", "wx0000");
        mchId = str(pay, "partnerid", "1900000000");
        payKey = str(pay, "key", "standin");
        JsonObject v = j.getAsJsonObject("version");
        latestVersion = str(v, "latest", "1.0.0");
        apkLink = img(str(v, "oss_link", "/download/app.apk"));
        updateInfo = str(v, "u_info", "");
        for (JsonObject c : each(j, "categories")) {
            Category k = new Category();
            k.id = num(c, "id", 0);
            k.name = str(c, "name", "");
            k.img = img(str(c, "img", null));
            k.topic = flag(c, "topic");
            categories.put(k.id, k);
        }
        for (JsonObject o : each(j, "users")) {
            User u = newUser(str(o, "account", null), str(o, "password", null), str(o, "nickname", null));
            users.remove(u.uuid);
            u.uuid = str(o, "uuid", u.uuid);
            users.put(u.uuid, u);
            u.phone = u.account;
            u.cellphone = true;
            u.idiograph = str(o, "idiograph", "");
            u.identity = str(o, "identity", "");
            u.expert = flag(o, "expert");
            u.integral = num(o, "integral", 0);
            u.redScore = num(o, "red_score", 0);
            if (o.has("head")) u.head = img(str(o, "head", null));
            u.registered = ago(o);
        }
        for (JsonObject o : each(j, "users")) for (JsonElement c : o.has("cares") ? o.getAsJsonArray("cares") : new JsonArray()) users.get(str(o, "uuid", null)).cares.add(c.getAsString());
        for (String type : new String[]{"articles", "questions", "activities"}) {
            for (JsonObject o : each(j, type)) {
                Article a = new Article();
                a.id = id();
                a.uuid = str(o, "uuid", uuid());
                a.type = type.equals("articles") ? "article" : type.equals("questions") ? "question" : "activity";
                a.title = str(o, "title", "");
                a.content = str(o, "content", "").replace("src=\"/", "src=\"{base}/");
                a.summary = str(o, "summary", cut(a.content, 60));
                a.cover = img(str(o, "cover", null));
                a.author = str(o, "author", null);
                a.category = num(o, "category", a.type.equals("activity") ? 50 : a.type.equals("question") ? 47 : 0);
                a.time = ago(o);
                a.read = num(o, "read", 0);
                a.top = flag(o, "top");
                a.scroll = flag(o, "scroll");
                if (o.has("files")) for (JsonElement f : o.getAsJsonArray("files")) a.files.add(img(f.getAsString()));
                if (o.has("invited")) for (JsonElement f : o.getAsJsonArray("invited")) a.invited.add(f.getAsString());
                articles.put(a.uuid, a);
            }
        }
        for (JsonObject o : each(j, "answers")) {
            Answer a = new Answer();
            a.id = id();
            a.uuid = str(o, "uuid", uuid());
            a.article = str(o, "article", null);
            a.user = str(o, "user", null);
            a.content = str(o, "content", "").replace("src=\"/", "src=\"{base}/");
            a.time = ago(o);
            if (o.has("lauds")) for (JsonElement f : o.getAsJsonArray("lauds")) a.lauds.add(f.getAsString());
            answers.put(a.uuid, a);
        }
        for (JsonObject o : each(j, "comments")) {
            Comment c = new Comment();
            c.id = id();
            c.uuid = str(o, "uuid", uuid());
            c.answer = str(o, "answer", null);
            c.article = answers.get(c.answer).article;
            c.user = str(o, "user", null);
            c.content = str(o, "content", "");
            c.time = ago(o);
            comments.put(c.uuid, c);
        }
        for (JsonObject o : each(j, "goods")) {
            Goods g = new Goods();
            g.uuid = str(o, "uuid", uuid());
            g.name = str(o, "name", "");
            g.img = img(str(o, "img", null));
            g.content = str(o, "content", "");
            g.surplus = num(o, "surplus", 0);
            g.needs = num(o, "needs_integral", 0);
            goods.put(g.uuid, g);
        }
        for (JsonObject o : each(j, "plans")) {
            Plan p = new Plan();
            p.uuid = str(o, "uuid", uuid());
            p.name = str(o, "name", "");
            p.price = num(o, "price", 0);
            p.salesPrice = num(o, "sales_price", p.price);
            p.months = num(o, "months", 0);
            if (p.months == 0) single = p; else plans.put(p.uuid, p);
        }
        JsonObject np = j.getAsJsonObject("newspaper");
        firstIssue = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(np, "first_issue", "1992-01-06 08:00")).getTime() / 1000L;
        int count = num(np, "issues", 60);
        JsonArray sums = np.getAsJsonArray("summaries"), pages = np.getAsJsonArray("pages");
        long last = issueAtOrAfter(now()) > now() ? issueAtOrAfter(now()) - 7L * 86400 : issueAtOrAfter(now());
        for (int i = 0; i < count; i++) {
            Paper p = new Paper();
            p.publish = last - i * 7L * 86400;
            int[] no = issueNumbers(p.publish);
            p.id = no[1];
            p.yearNo = no[0];
            p.totalNo = no[1];
            p.uuid = "paper-" + p.totalNo;
            p.title = "电脑报" + fmt(p.publish, "yyyy") + "年第" + p.yearNo + "期";
            p.cover = img("/static/img/paper-" + p.totalNo + ".png");
            p.summary = sums.get(i % sums.size()).getAsString();
            for (int k = 0; k < pages.size(); k++) p.pages.add(pages.get(k).getAsString());
            papers.add(p);
        }
        welcome = str(j, "welcome", null);
        sysMsgs.clear();
        for (User u : users.values()) if (welcome != null) sysMsg(u.uuid, "system", welcome, null, null, null).time = u.registered;
    }
}
