package com.belderen.krishnajanmashtamishubhkamnaye.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderen.krishnajanmashtamishubhkamnaye.model.ContentItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the greetings from assets/greetings.json and keeps, per category, how many of them the
 * user has reached. The first greeting is reached from the start; reading one reaches the next.
 */
public class ContentRepository {

    private static final String DATA_FILE = "greetings.json";
    private final Context context;
    private final SharedPreferences progress;
    private List<ContentItem> all;

    public ContentRepository(Context context) {
        this.context = context;
        progress = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
    }

    /**
     * The greetings of one category, in reading order.
     */
    public List<ContentItem> loadItems(int categoryId) {
        List<ContentItem> items = new ArrayList<ContentItem>();
        for (ContentItem item : loadAll()) {
            if (item.getCategory() == categoryId) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The greeting with the given id, or null when there is none.
     */
    public ContentItem getItem(int id) {
        for (ContentItem item : loadAll()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * How many greetings of the category are not reached yet.
     */
    public int getRemainingCount(int categoryId) {
        return loadItems(categoryId).size() - getReached(categoryId);
    }

    /**
     * Reaches the greeting after the one read; reading an earlier one changes nothing.
     */
    public void markRead(ContentItem item) {
        List<ContentItem> items = loadItems(item.getCategory());
        int reached = getReached(item.getCategory());
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == item.getId()) {
                reached = Math.max(reached, Math.min(i + 2, items.size()));
            }
        }
        progress.edit().putInt(key(item.getCategory()), reached).apply();
    }

    /**
     * Back to the start: only the first greeting is reached.
     */
    public void resetCategory(int categoryId) {
        progress.edit().remove(key(categoryId)).apply();
    }

    /**
     * How many greetings of the category, from the first, are reached; the first one always is.
     */
    private int getReached(int categoryId) {
        return progress.getInt(key(categoryId), 1);
    }

    private static String key(int categoryId) {
        return "reached_" + categoryId;
    }

    /**
     * The greetings of all categories, read from the data file once per repository.
     */
    private List<ContentItem> loadAll() {
        if (all != null) {
            return all;
        }
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<ContentItem> items = new ArrayList<ContentItem>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                items.add(new ContentItem(o.getInt("id"), o.getInt("category"),
                        o.getString("title"), o.getString("text")));
            }
            all = items;
            return all;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }
}
