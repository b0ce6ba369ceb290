/*
 * Public-field holder for update data; only name has a getter.
 */
package com.lm.zk.model;

public class UpdateInfo {
    public String packname;
    public int state;
    public String url;
    public String name;

    public String getName() {
        return name;
    }
}
