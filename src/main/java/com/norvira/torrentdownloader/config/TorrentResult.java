/*
 * Mutable record for one search result row, filled field by field by SearchResultParser, which
 * never sets ratingText or imageUrl.
 */
package com.norvira.torrentdownloader.config;

public class TorrentResult {
    public String category;
    public String subcategory;
    public String title;
    public boolean isVip;
    public boolean isTrusted;
    public String uploadDate;
    public String uploader;
    public String ratingText;
    public int seeders;
    public int leechers;
    public String size;
    public String imageUrl;
    public String torrentUrl;
    public String detailUrl;
}
