// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo), written from the app's calls:
// an opened PDF file. With no MuPDF engine here it reads only what the file shows uncompressed:
// its page objects (/Type /Page) and their /MediaBox (a page without one inherits the first box in
// the file). Pages kept in compressed object streams are not seen.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.PointF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private final List<PointF> pages = new ArrayList<>();

    public MuPDFCore(Context context, String filename) throws IOException {
        byte[] data = new byte[(int) new File(filename).length()];
        try (InputStream in = new FileInputStream(filename)) {
            for (int off = 0, n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
        }
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF-")) throw new IOException("not a PDF file: " + filename);
        Matcher first = BOX.matcher(text);
        PointF inherited = first.find() ? size(first) : null;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int start = text.lastIndexOf(" obj", page.start()), end = text.indexOf("endobj", page.end());
            Matcher box = BOX.matcher(text.substring(Math.max(start, 0), end < 0 ? text.length() : end));
            pages.add(box.find() ? size(box) : inherited);
        }
    }

    private static PointF size(Matcher m) {
        return new PointF(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1)),
                Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)));
    }

    public int countPages() {
        return pages.size();
    }

    public PointF getPageSize(int page) {
        return pages.get(page);
    }
}
