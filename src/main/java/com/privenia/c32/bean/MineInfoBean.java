/*
 * Gson target holding a two-level list of name and href pairs; any list the JSON omits stays null.
 */
package com.privenia.c32.bean;

import java.util.List;

public class MineInfoBean {

    private List<List<ListBean>> list;

    public List<List<ListBean>> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String href;

        public String getName() {
            return name;
        }

        public String getHref() {
            return href;
        }
    }
}
