/*
 * Stand-in for the app's servers: newspaper issues, subscription plans and orders, the WeChat
 * PayReq fields (orders stay unpaid), version info, and the files it hands out (generated PDFs,
 * PNG images, the update package).
 */
package standin.server;

import standin.server.StandInServer.ApiError;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;
import standin.server.StandInServer.Route;
import standin.server.Store.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static standin.server.StandInServer.J.o;
import static standin.server.StandInServer.bad;
import static standin.server.StandInServer.notFound;
import static standin.server.StandInServer.on;

final class Papers {
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final long WEEK = 7L * 86400;

    static void register() {
        on("GET", "/sub/papers", r -> {
            int start = Math.max(0, r.num("start", 0)), count = Math.max(0, r.num("offset", 10));
            long from = r.num("start_time", Integer.MIN_VALUE), to = r.num("end_time", Integer.MAX_VALUE);
            List<Object> l = new ArrayList<>();
            for (Paper p : r.s.papers)  // newest first
                if (p.publish >= from && p.publish <= to && p.publish <= Store.now()) l.add(paperShort(p));
            return start >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(start, Math.min(l.size(), start + count)));
        });
        on("GET", "/sub/list", r -> {
            List<Object> l = new ArrayList<>();
            for (Plan p : r.s.plans.values()) l.add(o("uuid", p.uuid, "name", p.name, "price", p.price, "sales_price", p.salesPrice, "months", p.months));
            return l;
        });
        on("GET", "/sub/date2paper", r -> {
            long t = issueOn(r.s, parse(r.need("date"), "yyyy-MM-dd"));
            int[] no = r.s.issueNumbers(t);
            return o("year_count", no[0], "total_count", no[1], "publish_date", Store.fmt(t, "yyyy-MM-dd"));
        });
        on("GET", "/sub/one/price", r -> o("uuid", r.s.single.uuid, "name", r.s.single.name, "price", r.s.single.price, "sales_price", r.s.single.salesPrice));
        on("POST", "/sub/papers", r -> {
            User u = r.user();
            String uuid = r.need("uuid"), start = r.need("start");
            Order o;
            if (uuid.equals(r.s.single.uuid)) {
                long t = parse(start, "yyyy-MM-dd hh:mm:ss");  // 12-hour clock, as the app sends it
                Paper hit = null;
                for (Paper p : r.s.papers) if (p.publish - 10 == t || p.publish - 10 == t + 43200) hit = p;
                if (hit == null) throw notFound("未找到该期报纸");
                if (r.s.owns(u.uuid, hit)) throw bad("您已购买过本期");
                o = Accounts.newOrder(r.s, u, "sub", r.s.single.salesPrice);
                o.plan = r.s.single.uuid;
                o.paper = hit.uuid;
                o.startTs = hit.publish;
                o.endTs = hit.publish + 1;
            } else {
                Plan p = r.s.plans.get(uuid);
                if (p == null) throw notFound("订阅套餐不存在");
                long t = parse(start.length() > 10 ? start.substring(0, 10) : start, "yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t * 1000L);
                c.add(Calendar.MONTH, p.months);
                o = Accounts.newOrder(r.s, u, "sub", p.salesPrice);
                o.plan = p.uuid;
                o.startTs = t;
                o.endTs = c.getTimeInMillis() / 1000L;
            }
            return o("order_id", o.orderId, "uuid", o.uuid, "total", o.money, "total_count", issueCount(r.s, o));
        });
        on("POST", "/pay/sub", r -> {
            User u = r.user();
            Order o = r.s.order(r.need("order_id"));
            if (o == null || !o.user.equals(u.uuid) || !"sub".equals(o.kind)) throw notFound("订单不存在");
            if (o.paid) throw bad("订单已支付");
            return payReq(r.s, o);
        });
        on("GET", "/sub/paper/detail", r -> {
            Paper p = r.s.paper(r.need("uuid"));
            if (p == null) throw notFound("该期报纸不存在");
            User u = r.viewer();
            boolean buy = u != null && r.s.owns(u.uuid, p);
            return o("id", p.id, "uuid", p.uuid, "title", p.title, "cover", p.cover, "summary", p.summary, "publish_date", Store.fmt(p.publish, "yyyy-MM-dd"),
                    "publish_date_timestamp", p.publish, "is_buy", buy,
                    "pdf", o("pdf_url", buy ? pdfUrl(r.s, u, p) : "", "pdf_pre_url", "{base}/pdf/" + p.uuid + "/preview.pdf"));
        });
        on("GET", "/sub/subed/papers", r -> {
            User u = r.user();
            String only = r.opt("uuid");
            Set<Paper> owned = new LinkedHashSet<>();
            for (Order o : r.s.orders)
                if (o.paid && "sub".equals(o.kind) && o.user.equals(u.uuid) && (only == null || only.equals(o.uuid) || only.equals(o.orderId) || r.s.order(only) == null))
                    owned.addAll(r.s.papersOf(o));
            List<Object> l = new ArrayList<>();
            for (Paper p : r.s.papers)
                if (owned.contains(p)) {
                    Map<String, Object> m = paperShort(p);
                    m.put("pdf_url", pdfUrl(r.s, u, p));
                    l.add(m);
                }
            return l;
        });
        on("GET", "/sub/orders", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (int i = r.s.orders.size() - 1; i >= 0; i--) {
                Order o = r.s.orders.get(i);
                if (!o.paid || !"sub".equals(o.kind) || !o.user.equals(u.uuid)) continue;
                Plan p = o.plan.equals(r.s.single.uuid) ? r.s.single : r.s.plans.get(o.plan);
                l.add(o("uuid", o.uuid, "order_id", o.orderId, "name", p.name, "start_time", o.startTs, "total_count", issueCount(r.s, o),
                        "order_time", Store.fmt(o.time, "yyyy-MM-dd HH:mm"), "total", o.money));
            }
            return r.page(l);
        });
        on("GET", "/help/update", r -> {
            String v = r.opt("version");
            boolean newer = compare(v == null ? "0" : v, r.s.latestVersion) < 0;
            return o("state", newer, "l_version", r.s.latestVersion, "oss_link", r.s.apkLink, "u_info", r.s.updateInfo);
        });
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> paperShort(Paper p) {
        return o("id", p.id, "uuid", p.uuid, "title", p.title, "cover", p.cover, "publish_time", Store.fmt(p.publish, "yyyy-MM-dd"),
                "year_month", Store.fmt(p.publish, "yyyy-MM"));
    }

    static String pdfUrl(Store s, User u, Paper p) { return "{base}/pdf/" + p.uuid + ".pdf?u=" + u.uuid + "&k=" + s.downloadKey(u.uuid, p.uuid); }

    static long parse(String v, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(v).getTime() / 1000L;
        } catch (ParseException e) { throw bad("日期格式不正确，应为 " + pattern); }
    }

    /** The issue published on the day of ts or after it. */
    static long issueOn(Store s, long dayStart) { return s.issueAtOrAfter(dayStart); }

    static int issueCount(Store s, Order o) {
        if (o.paper != null) return 1;
        int n = 0;
        for (long t = s.issueAtOrAfter(o.startTs); t < o.endTs; t += WEEK) n++;
        return n;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? digits(x[i]) : 0, q = i < y.length ? digits(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int digits(String s) { s = s.replaceAll("\\D", ""); return s.isEmpty() ? 0 : Integer.parseInt(s.length() > 9 ? s.substring(0, 9) : s); }

    /** The fields the app hands to the WeChat SDK's PayReq, signed as WeChat Pay signs them. */
    static Map<String, Object> payReq(Store s, Order o) {
        // WeChat Pay hands out the real prepay id from its unified-order API, but here one is made
        // up locally from the current time and a random suffix. It is stored on the order, so
        // later pay calls for the same order reuse it.
        if (o.prepayId == null) o.prepayId = "wx" + Store.fmt(Store.now(), "yyyyMMddHHmmss") + s.random(18);
        TreeMap<String, String> f = new TreeMap<>();
        f.put("appid", s.appId);
        f.put("noncestr", s.random(32));
        f.put("package", "Sign=WXPay");
        f.put("partnerid", s.mchId);
        f.put("prepayid", o.prepayId);
        f.put("timestamp", String.valueOf(Store.now()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        o.nonce = f.get("noncestr");
        Map<String, Object> m = new LinkedHashMap<>(f);
        m.put("sign", Store.md5(sb + "key=" + s.payKey).toUpperCase(Locale.ROOT));
        m.put("order_id", o.orderId);
        return m;
    }

    // ---------------------------------------------------------------- files
    /** Routes for the files the server hands out, or null. */
    static Route file(Req r) {
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) return null;
        String p = r.path;
        if (p.startsWith("/static/img/") && p.endsWith(".png")) return x -> new Raw(200, "image/png", png(p));
        if (p.startsWith("/pdf/") && p.endsWith("/preview.pdf")) return x -> {
            Paper paper = x.s.paper(p.substring(5, p.length() - 12));
            if (paper == null) throw notFound("文件不存在");
            List<String> pages = new ArrayList<>();
            pages.add(paper.pages.isEmpty() ? "" : paper.pages.get(0));
            pages.add("Free preview ends here. Buy this issue to read all " + paper.pages.size() + " pages.");
            return new Raw(200, "application/pdf", pdf(paper, pages, true));
        };
        if (p.startsWith("/pdf/") && p.endsWith(".pdf")) return x -> {
            Paper paper = x.s.paper(p.substring(5, p.length() - 4));
            if (paper == null) throw notFound("文件不存在");
            String u = x.opt("u"), k = x.opt("k");
            if (u == null || k == null || !k.equals(x.s.downloadKey(u, paper.uuid)) || !x.s.owns(u, paper)) throw new ApiError(403, "未购买本期");
            return new Raw(200, "application/pdf", pdf(paper, paper.pages, false));
        };
        if (p.startsWith("/download/") && p.endsWith(".apk")) return x -> new Raw(200, "application/vnd.android.package-archive", apk(p));
        return null;
    }

    static synchronized byte[] png(String name) throws Exception {
        byte[] b = images.get(name);
        if (b != null) return b;
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.fillOval(50, 30, 60, 60);
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        images.put(name, b = bo.toByteArray());
        return b;
    }

    /** A small valid PDF: one page per text, with the issue's name on top. */
    static byte[] pdf(Paper paper, List<String> pages, boolean preview) {
        String head = "Renrorex Weekly " + Store.fmt(paper.publish, "yyyy") + " No." + paper.yearNo + " (issue " + paper.totalNo + ", " + Store.fmt(paper.publish, "yyyy-MM-dd") + ")" + (preview ? " - preview" : "");
        List<String> objs = new ArrayList<>();
        objs.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objs.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objs.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder t = new StringBuilder("BT /F1 14 Tf 50 790 Td (" + pdfText(head) + ") Tj /F1 11 Tf");
            for (String line : wrap(pages.get(i) + "  - page " + (i + 1) + " of " + pages.size(), 80)) t.append(" 0 -18 Td (").append(pdfText(line)).append(") Tj");
            t.append(" ET");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objs.add("<< /Length " + t.length() + " >>\nstream\n" + t + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.size()];
        for (int i = 0; i < objs.size(); i++) {
            off[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : off) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') b.append('\\').append(c);
            else b.append(c >= 32 && c < 127 ? c : '?');
        }
        return b.toString();
    }

    private static List<String> wrap(String s, int width) {
        List<String> l = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String w : s.split(" ")) {
            if (line.length() + w.length() + 1 > width && line.length() > 0) { l.add(line.toString()); line.setLength(0); }
            if (line.length() > 0) line.append(' ');
            line.append(w);
        }
        if (line.length() > 0) l.add(line.toString());
        return l;
    }

    /** The update package: a small zip (an APK is a zip) naming the version. */
    static byte[] apk(String path) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            // An Android package needs an AndroidManifest.xml to install. This zip holds only one
            // text entry, so Android will not install it as an update.
            z.putNextEntry(new ZipEntry("META-INF/STANDIN.txt"));
            z.write(("Stand-in update package " + path + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return bo.toByteArray();
    }
}
