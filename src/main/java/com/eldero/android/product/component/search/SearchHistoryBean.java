/*
 * Holds one search-history record: a nullable id, the searched keyword and a time value. Each
 * field is read and written only through its getter and setter, and either constructor can build
 * the record.
 */
package com.eldero.android.product.component.search;

/**
 * A searched keyword and when it was first searched, kept in table "SEARCH_HISTORY_BEAN".
 */
public class SearchHistoryBean {
    /**
     * This is a boxed Long, so a record built with the empty constructor has no id and getId
     * returns null.
     */
    private Long id;
    private String keyword;
    private long time;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
