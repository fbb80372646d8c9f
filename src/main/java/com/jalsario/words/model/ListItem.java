/*
 * Contract for list entries: an int id and a content-match test.
 */
package com.jalsario.words.model;

public interface ListItem {
    int getId();
    boolean isEquals(ListItem item);
}
