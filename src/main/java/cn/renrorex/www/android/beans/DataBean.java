/*
 * Holds one table row with an int key, a name and a String payload. toString prints all three
 * fields and is the only behaviour beyond the getters and setters.
 */
package cn.renrorex.www.android.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * xUtils DB row caching a JSON reply under a name (utils/DBUtils).
 */
@Table(name = "data")
public class DataBean {

    /**
     * isId marks this column as the table's key for xUtils. The int defaults to 0 before a value
     * is assigned.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "data")
    private String data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Includes the full data String, so a long stored payload yields an equally long string.
        return "DataBean{id=" + id + ", name=" + name + ", data=" + data + "}";
    }
}
