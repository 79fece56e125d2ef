/*
 * A three-level catalogue tree: the root, ChildrenDTOXX below it, and ChildrenDTOX below those,
 * each with a catalogId and a name. Only the top two levels have children lists.
 */
package com.tt.education.pad.javabean;

import java.util.List;

/**
 * The AI teacher's catalogue (listCatalog): a level, its grades (ChildrenDTOXX) and each grade's
 * units (ChildrenDTOX), whose catalogId lists the topics.
 */
public class AiSelectThemeBean {
    private String catalogId;
    private String name;
    /**
     * Nothing in the class sets this list, so it may be null; callers check it before iterating.
     */
    private List<ChildrenDTOXX> children;

    public String getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenDTOXX> getChildren() {
        return children;
    }

    public static class ChildrenDTOXX {
        private String catalogId;
        private String name;
        private List<ChildrenDTOX> children;

        public String getCatalogId() {
            return catalogId;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenDTOX> getChildren() {
            return children;
        }

        /**
         * The leaf level. Dialog_AiThemeList builds one page per entry and passes the entry's
         * catalogId to that page.
         */
        public static class ChildrenDTOX {
            private String catalogId;
            private String name;

            public String getCatalogId() {
                return catalogId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
