/*
 * Immutable greeting with its id, category, title and body text.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.model;

/**
 * One greeting of a category, as read from the greetings data file.
 */
public class ContentItem {

    /**
     * The repository looks it up across all categories and returns the first greeting with a
     * matching id.
     */
    private final int id;
    /**
     * Compared with a category id to filter the greetings per category.
     */
    private final int category;
    private final String title;
    private final String text;

    public ContentItem(int id, int category, String title, String text) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
