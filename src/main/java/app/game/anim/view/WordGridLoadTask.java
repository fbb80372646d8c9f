/*
 * Works like WordGridAsyncTask but lets WordGridBuilder choose the grid size: params[0] is the
 * word list, copied in reverse and then shuffled in place by the builder, so the caller's list is
 * untouched.
 */
package app.game.anim.view;

import android.os.AsyncTask;
import android.util.Pair;

import com.jalsario.words.model.word_stacks.Cell;

import java.util.ArrayList;
import java.util.List;

public class WordGridLoadTask extends AsyncTask<List, Void, Pair<List<String>, List<List<Cell>>>> {

  @Override
  public Pair<List<String>, List<List<Cell>>> doInBackground(List... params) {
    List<String> words = (List) params[0];
    final List<String> history = new ArrayList<>();
    int idx = words.size();
    while (--idx >= 0) {
      history.add(words.get(idx));
    }

    final WordGridBuilder builder = new WordGridBuilder(history);
    return Pair.create(history, builder.grid);
  }
}
