/*
 * Wraps a Game with a separate list id.
 */
package com.jalsario.words.model;

public class GameListItem implements ListItem {

    private int id;
    private Game game;

    public GameListItem(int id, Game game) {
        this.id = id;
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isEquals(ListItem item) {
        // equals is not overridden in this class, so this is an identity test: it is true only
        // when item is this same instance.
        return this.equals(item);
    }
}
