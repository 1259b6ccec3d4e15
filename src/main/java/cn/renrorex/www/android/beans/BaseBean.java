/*
 * An empty Serializable base, so each subclass becomes serializable through inheritance.
 */
package cn.renrorex.www.android.beans;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
