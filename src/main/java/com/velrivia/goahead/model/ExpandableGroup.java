package com.velrivia.goahead.model;

import java.util.List;

/**
 * A titled group of child items in an expandable list, such as a payment method and its pay-from
 * accounts. Groups are compared by identity.
 */
public class ExpandableGroup<T> {
    private String title;
    private String image;
    private List<T> items;

    public ExpandableGroup(String title, String image, List<T> items) {
        this.title = title;
        this.image = image;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
