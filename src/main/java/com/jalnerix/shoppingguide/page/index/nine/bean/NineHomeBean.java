/*
 * Holds the parsed 9.9 tab response.
 */
package com.jalnerix.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 tab: its navigation entries (each opens a gathered list) and its sections (tabs).
 */
public class NineHomeBean {

    private List<Entry> navs;
    private List<Entry> sections;

    public List<Entry> getNavs() {
        return navs;
    }

    public List<Entry> getSections() {
        return sections;
    }

    /**
     * An id and a name: a navigation entry's id becomes the gathered list's intent tag, and a
     * section's id becomes its page's section argument.
     */
    public static class Entry {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
