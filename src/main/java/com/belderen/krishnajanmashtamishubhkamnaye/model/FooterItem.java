package com.belderen.krishnajanmashtamishubhkamnaye.model;

/**
 * The last row of the greetings list, with the captions of its share and rate buttons.
 */
public class FooterItem {

    private final String shareCaption;
    private final String rateCaption;

    public FooterItem(String shareCaption, String rateCaption) {
        this.shareCaption = shareCaption;
        this.rateCaption = rateCaption;
    }

    public String getShareCaption() {
        return shareCaption;
    }

    public String getRateCaption() {
        return rateCaption;
    }
}
