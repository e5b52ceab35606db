/*
 * Holds a reply's comments and keywords, which Gson fills by field name. A list the reply lacks
 * stays null, so callers check before looping.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods item's comments and the keywords they are tagged with, each with how often it is used.
 */
public class GoodsDCommentsResponse {

    private List<Keyword> keywords;
    private List<Comment> comments;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public static class Keyword {
        private String name;
        private int count;

        /**
         * Shows a keyword with its count: name "fast" and count 12 give "fast(12)".
         */
        @Override
        public String toString() {
            return name + "(" + count + ")";
        }
    }

    public static class Comment {
        private String user;
        private String content;
        private String date;

        public String getUser() {
            return user;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }
    }
}
