/*
 * Fetches a search page with Jsoup and turns each data row of the table with id "searchResult"
 * into a TorrentResult. Each result is added to the static list ResultAdapter.results, and
 * SearchResultActivity.instance is refreshed after each row, so that instance must be set before
 * calling. When no row parses, the activity is told to show its no-data state. A VideoLinkTask is
 * then run on a thread pool for each result in the Video category, and the method blocks until all
 * of them finish before returning the shared list.
 */
package com.norvira.torrentdownloader.config;

import com.norvira.torrentdownloader.SearchResultActivity;
import com.norvira.torrentdownloader.results.ResultAdapter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SearchResultParser {
    public static ArrayList<TorrentResult> parseResults(SearchRequest request) throws IOException {
        // Replaces the shared list with a fresh one, so the adapter holds only this search's rows.
        ResultAdapter.results = new ArrayList<>();

        if(ResultAdapter.results.size() != 0)
            ResultAdapter.results.clear();

        // Uses a 10000 ms timeout; a connection or read failure is thrown to the caller as an
        // IOException.
        Document doc = Jsoup
                .connect(request.buildUrl())
                .userAgent(SearchConfig.userAgent)
                .timeout(10000)
                .get();
        Elements resultRows = doc.getElementById("searchResult").getElementsByTag("tr");
        int count = 0;
        for(Element row : resultRows){
            // Skips header rows and rows with fewer than two cells. Other rows are read as
            // category, details, seeders and leechers cells, in that order.
            if(!row.hasClass("header") && row.children().select("td").size() > 1){

                TorrentResult result = new TorrentResult();

                Elements categoryLinks = row.children().select("td").first().children().select("a");
                result.category = categoryLinks.get(0).text();
                result.subcategory = categoryLinks.get(1).text();

                Element detailsCol = row.children().select("td").get(1);
                Element infoLink = detailsCol.children().select("a").first();
                result.title = infoLink.text();
                result.detailUrl = infoLink.attr("href");
                Element magnetLink = detailsCol.children().select("a").get(1);
                result.torrentUrl = magnetLink.attr("href");
                count++;


                Elements iconsCol = detailsCol.children().select("img");
                for(Element icon : iconsCol){
                    String imgTitle = icon.attr("alt");
                    if(imgTitle.equals("VIP"))
                        result.isVip = true;
                    if(imgTitle.equals("Trusted"))
                        result.isTrusted = true;
                }
                Element descriptionCol = detailsCol.select("font").first();
                // For example, "Uploaded A, Size 700 MiB, ULed by B" splits into three parts, and
                // stripping each prefix gives uploadDate "A", size "700 MiB" and uploader "B".
                String[] descriptionColArray = descriptionCol.text().split(",");


                // Parts after the first comma start with a space
                result.uploadDate = descriptionColArray[0].substring("Uploaded ".length());
                result.size = descriptionColArray[1].substring(" Size ".length());
                result.uploader = descriptionColArray[2].substring(" ULed by ".length());

                result.seeders = Integer.parseInt(row.children().select("td").get(2).text());
                try {
                    // If the leechers cell is missing or not a number, leechers keeps its default
                    // of 0.
                    result.leechers = Integer.parseInt(row.children().select("td").get(3).text());
                }catch (Exception e){

                }

                ResultAdapter.results.add(result);
                // Refreshes after every added row, so results appear one by one rather than all at
                // the end.
                SearchResultActivity.instance.updateResults();


            }
        }
        // count only grows for rows parsed in full, so this runs only when the page gave no
        // results.
        if(count == 0){
            SearchResultActivity.instance.showNoData();
        }

        // The pool size is the processor count plus one, so a 4-core device gets 5 threads.
        ExecutorService executor = Executors.newFixedThreadPool( Runtime.getRuntime().availableProcessors() + 1 );

        for (final TorrentResult each : ResultAdapter.results) {
            if (each.category.equals("Video")) {
                executor.execute(new VideoLinkTask(each));
            }
        }

        executor.shutdown();

        try {
            // After shutdown no new tasks are accepted, and waiting for Long.MAX_VALUE nanoseconds
            // means the method returns only after every VideoLinkTask has ended.
            executor.awaitTermination( Long.MAX_VALUE, TimeUnit.NANOSECONDS );
        } catch ( InterruptedException e ) {
            e.printStackTrace();
        }

        return ResultAdapter.results;
    }


}
