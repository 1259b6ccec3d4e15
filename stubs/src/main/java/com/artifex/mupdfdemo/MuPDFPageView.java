// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo), written from the app's calls:
// a PageView of a page of the given MuPDFCore.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public class MuPDFPageView extends PageView {
    private final MuPDFCore core;

    public MuPDFPageView(Context context, MuPDFCore core, Point parentSize, Bitmap sharedHqBm) {
        super(context, parentSize);
        this.core = core;
    }
}
