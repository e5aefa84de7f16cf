/*
 * Builds REST-style URLs by joining a fixed base, a path constant and numeric arguments with
 * slashes. It fetches them through RetrofitUtil.getNews rather than get, passing the whole URL to
 * setCache as the key.
 */
package com.mz.djt.model;

import com.wellenia.Listener.FailureListener;
import com.wellenia.Listener.SuccessListener;
import com.wellenia.RetrofitUtil;

public class NewsModelImp implements NewsModel{
    /**
     * Base of the news service. The three path constants below are appended to it after a slash.
     */
    private static final String urlAddress = "http://feed-service.example:6001";
    private static final String nodelist = "news/app/nodelist";
    private static final String newslist = "news/app/newslist";
    private static final String headlist = "news/app/headlist";

    /**
     * Example: pnode 4 yields base/news/app/nodelist/4.
     */
    @Override
    public void getNodelist(int pnode, SuccessListener listener, FailureListener failureListener) {
        StringBuilder address = new StringBuilder();
        address.append(urlAddress);
        address.append("/");
        address.append(nodelist);
        address.append("/");
        address.append(pnode);
        String str = address.toString();
        new RetrofitUtil().setUrl(str).setCache(str,604800000L).Success(listener).Failure(failureListener).getNews();
    }

    /**
     * The node comes before the page number: node 2, page 1 gives base/news/app/newslist/2/1.
     */
    @Override
    public void getNewslist(int node, int pageNumber, SuccessListener listener, FailureListener failureListener) {
        StringBuilder address = new StringBuilder();
        address.append(urlAddress);
        address.append("/");
        address.append(newslist);
        address.append("/");
        address.append(node);
        address.append("/");
        address.append(pageNumber);
        String str = address.toString();
        new RetrofitUtil().setUrl(str).setCache(str,604800000L).Success(listener).Failure(failureListener).getNews();
    }

    /**
     * The page number precedes the page size: page 1 of size 10 gives base/news/app/headlist/1/10,
     * so swapping the arguments changes the request.
     */
    @Override
    public void getHeadlist(int pageNumber, int pageSize, SuccessListener listener, FailureListener failureListener) {
        StringBuilder address = new StringBuilder();
        address.append(urlAddress);
        address.append("/");
        address.append(headlist);
        address.append("/");
        address.append(pageNumber);
        address.append("/");
        address.append(pageSize);
        String str = address.toString();
        new RetrofitUtil().setUrl(str).setCache(str,604800000L).Success(listener).Failure(failureListener).getNews();
    }
}
