package com.dorleno.indon.uangcash.bean;

/**
 * One banner of the home page: its picture, and the page a tap opens with its title.
 */
public class BannerBean {
    private String imageUrl;
    private String title;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
