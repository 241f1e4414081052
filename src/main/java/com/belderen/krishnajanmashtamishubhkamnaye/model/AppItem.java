/*
 * Immutable pair of a more-apps row's title and the package name from which its store page address
 * is built.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.model;

/**
 * Another app listed on the more-apps screen.
 */
public class AppItem {

    private final String title;
    private final String packageName;

    public AppItem(String title, String packageName) {
        this.title = title;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }
}
