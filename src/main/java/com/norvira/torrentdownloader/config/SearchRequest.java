/*
 * Holds a query, marked active when created, and builds the search page URL from
 * SearchConfig.baseUrl with the query inserted unchanged.
 */
package com.norvira.torrentdownloader.config;

public class SearchRequest {
    public boolean active;
    public String query;
    public SearchRequest(String query){
        this.query = query;
        this.active = true;
    }
    public String buildUrl(){
        return SearchConfig.baseUrl
                + "/"
                + "s/?q="
                + query
                + "&category=0&page=0&orderby=99";
    }

}
