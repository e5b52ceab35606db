/*
 * Holds the parsed response for both personal-centre requests: the profile and figures from one,
 * the activity picture and tool grids from the other.
 */
package com.jalnerix.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * The user's centre: profile, sign state, points and estimated earnings; and the configured
 * activity picture with the three tool grids.
 */
public class PersonalCenterBean {

    private String name;
    private String avatar;
    /**
     * Chooses between the signed layout and the not-signed reminder layout.
     */
    private boolean signed;
    private String signRemind;
    /**
     * Shown as plain text through String.valueOf.
     */
    private int points;
    /**
     * The monthly estimates are strings and are shown exactly as received.
     */
    private String estimateThisMonth;
    private String estimateLastMonth;
    /**
     * When null, the activity picture layout is hidden.
     */
    private String actPic;
    /**
     * Each of the three lists backs one grid, and an empty list hides that grid. A null list makes
     * showGrid throw NullPointerException.
     */
    private List<Tool> tkTools;
    private List<Tool> activities;
    private List<Tool> tools;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getSignRemind() {
        return signRemind;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimateThisMonth() {
        return estimateThisMonth;
    }

    public String getEstimateLastMonth() {
        return estimateLastMonth;
    }

    public String getActPic() {
        return actPic;
    }

    public List<Tool> getTkTools() {
        return tkTools;
    }

    public List<Tool> getActivities() {
        return activities;
    }

    public List<Tool> getTools() {
        return tools;
    }

    /** A tool of a grid; target names the screen it opens (collect, footprint), if the app holds it. */
    public static class Tool {
        private String name;
        private String target;

        public String getTarget() {
            return target;
        }

        /**
         * The name is what an ArrayAdapter shows for each tool, since it calls toString.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
