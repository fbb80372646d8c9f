/*
 * Builds a word grid off the UI thread from params holding the word list, column count and row
 * count, in that order. WordGridBuilder shuffles the reversed copy in place, so the returned words
 * follow the builder's last order and the caller's list is left untouched.
 */
package app.game.anim.view;

import android.os.AsyncTask;
import android.util.Pair;

import com.jalsario.words.model.word_stacks.Cell;

import java.util.ArrayList;
import java.util.List;

public class WordGridAsyncTask extends AsyncTask<Object, Void, Pair<List<String>, List<List<Cell>>>> {
    @Override
    public Pair<List<String>, List<List<Cell>>> doInBackground(final Object... params) {
        final List<String> words = (List) params[0];
        final int columns = (Integer) params[1];
        final int rows = (Integer) params[2];
        final List<String> history = new ArrayList<>();
        int idx = words.size();
        while (--idx >= 0) {
            history.add(words.get(idx));
        }
        final WordGridBuilder builder = new WordGridBuilder(history, columns, rows);
        return Pair.create(history, builder.grid);
    }
}
