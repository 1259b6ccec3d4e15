/*
 * Holds a PointF, an int position and a boolean flag, with plain accessors and no logic.
 */
package cn.renrorex.www.android.beans;

import android.graphics.PointF;

public class ReadBean extends BaseBean {
    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    /**
     * Returns the stored PointF itself. PointF is mutable, so edits made through it change this
     * bean.
     */
    public PointF getPointF() {
        return pointF;
    }

    private PointF pointF;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    private boolean isTrue;

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
