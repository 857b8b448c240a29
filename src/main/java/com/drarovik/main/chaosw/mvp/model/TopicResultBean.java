/*
 * Result of a finished topic session: answered items, a summary, a ranking info block, recommended
 * products and a list of sites. InfoBean and RecommendBean implement Serializable, while
 * TopicResultBean and CompleteBean do not. RecommendBean's isPackage decides package versus class
 * from its type text.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.topic.SiteBean;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.io.Serializable;
import java.util.List;

public class TopicResultBean {
    private List<TopicBean> items;
    private CompleteBean complete;
    private InfoBean info;
    private List<RecommendBean> recommend;
    private List<SiteBean> site;

    public List<TopicBean> getItems() {
        return items;
    }

    public CompleteBean getComplete() {
        return complete;
    }

    public InfoBean getInfo() {
        return info;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public static class CompleteBean {
        private int error_num;
        private int right_num;
        /**
         * The time is a long, while the other counters are ints.
         */
        private long time;
        /**
         * The user's score is a double, whereas the full score is an int, so showing them together
         * needs formatting.
         */
        private double u_score;
        private int score;

        public int getError_num() {
            return error_num;
        }

        public int getRight_num() {
            return right_num;
        }

        public long getTime() {
            return time;
        }

        public double getU_score() {
            return u_score;
        }

        public int getScore() {
            return score;
        }
    }

    public static class InfoBean implements Serializable {
        private int max_score;
        /**
         * An int named down, read through getDown.
         */
        private int down;
        private int count_num;

        public int getMax_score() {
            return max_score;
        }

        public int getDown() {
            return down;
        }

        public int getCount_num() {
            return count_num;
        }
    }

    public static class RecommendBean implements Serializable {
        private String id;
        private String name;
        private String img;
        private String price;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        /**
         * A recommended product is a package when its type is "package", otherwise a class.
         */
        public boolean isPackage() {
            // Calling equals on the literal is null-safe: a null type yields false, so it is
            // treated as a class. The match is case-sensitive, so "Package" also gives false.
            return "package".equals(type);
        }
    }
}
