/*
 * Checks player-entered words against a sorted, comma-separated word list held in memory and
 * tracks which words were found. DictionaryLoadTask decompresses the list off the main thread and
 * stores it in dictionaryText when done; until then checkWord answers 3. checkWord rejects repeats
 * through foundWords, finds new words with binarySearch, and records each hit in the unique-word
 * counters, the user record and the shared preferences.
 */
package app.promo;

import android.content.res.Resources;
import android.os.AsyncTask;

import app.wordgame.GameDataManager;
import app.wordgame.WordApp;

import com.jalsario.smart.word.search.R;
import com.jalsario.words.database.model.User;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public class WordDictionary {
    public static String tag = "WordDictionary";
    public static List<String> foundWords = new ArrayList<>();
    public static Set<String> uniqueWords = new HashSet<>();
    public static String dictionaryText;
    public static int shortUniqueCount = 0;
    public static int longUniqueCount = 0;

    /**
     * Returns 1 if the word is in the dictionary and was not found before,
     * 2 if it was already found, 3 if it is unknown or the dictionary is not loaded yet.
     */
    public static int checkWord(String word) {
        if (dictionaryText == null) {
            return 3;
        }
        // Because of this lowercasing, only lowercase dictionary entries can ever match.
        word = word.toLowerCase();
        if (foundWords.contains(word)) {
            return 2;
        }
        System.currentTimeMillis();

        boolean result = binarySearch(word, 0, dictionaryText.length());
        if (result) {
            foundWords.add(word);
            // uniqueWords alone drives the short/long counters: a 3-letter word like "cat" adds to
            // shortUniqueCount, a 5-letter one to longUniqueCount. The user's counter below rises
            // on every new foundWords entry regardless.
            if (!uniqueWords.contains(word)) {
                uniqueWords.add(word);
                if (word.length() < 5) {
                    shortUniqueCount++;
                } else {
                    longUniqueCount++;
                }
            }

            GameDataManager gameDataManager = GameDataManager.getInstance();
            User user = gameDataManager.getUser();
            user.setUniqueWords(user.getUniqueWords() + 1);
            gameDataManager.saveUser();

            // commit writes synchronously on the calling thread, storing the whole unique-word set
            // under one key.
            WordApp.instance.store.edit()
                    .putStringSet("GLOBAL_UNIQUE_WORDS", uniqueWords)
                    .commit();
            return 1;
        }
        return 3;
    }

    /**
     * Searches the sorted, comma-separated dictionary text between the given character
     * positions by comparing against the word that surrounds the midpoint.
     */
    public static boolean binarySearch(String word, int from, int to) {
        if (from >= to) {
            return false;
        }

        // Requires the text to begin and end with a comma so both walks stay inside it, with
        // entries sorted in String.compareTo order. Example: in ",ant,bee,cat," searching "cat",
        // middle 6 walks back to the comma at 4 and reads "bee", which sorts lower, so the search
        // repeats over 8 to 13, where middle 10 walks back to 8 and reads "cat".
        int middle = (from + to) / 2;
        char symbol;
        StringBuilder checkWord = new StringBuilder();
        while ((symbol = dictionaryText.charAt(middle)) != ',') {
            middle--;
        }
        int position = middle + 1;
        if (position >= dictionaryText.length()) {
            return false;
        }
        while ((symbol = dictionaryText.charAt(position)) != ',') {
            checkWord.append(symbol);
            position++;
        }

        int result = checkWord.toString().compareTo(word);
        if (result == 0) {
            return true;
        }
        if (result < 0) {
            // The upper half starts at the comma after the entry and the lower half ends at the
            // comma before it, so the compared entry is left out of both.
            return binarySearch(word, position, to);
        }
        return binarySearch(word, from, middle);
    }

    /** Loads the gzipped word list from the raw resources. */
    public static class DictionaryLoadTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... params) {
            String text = null;
            // Any failure here is printed and yields null, which leaves dictionaryText null.
            try {
                Resources res = WordApp.instance.getResources();
                System.currentTimeMillis();
                GZIPInputStream is = new GZIPInputStream(res.openRawResource(R.raw.words));

                // The 600000-byte starting size only presizes the buffer; it grows as more is
                // written.
                ByteArrayOutputStream f = new ByteArrayOutputStream(600000);

                byte[] b = new byte[200000];
                int bytes_read;
                while ((bytes_read = is.read(b)) != -1) {
                    f.write(b, 0, bytes_read);
                }
                is.close();

                text = f.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return text;
        }

        @Override
        public void onPostExecute(String s) {
            dictionaryText = s;
        }
    }
}
