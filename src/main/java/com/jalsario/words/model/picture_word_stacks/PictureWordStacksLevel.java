/*
 * Level data for the picture word stacks game: the base level number, characters and word list,
 * plus the name of an image file set once at construction.
 */
package com.jalsario.words.model.picture_word_stacks;

import com.jalsario.words.model.WordsLevel;

import java.util.List;

public class PictureWordStacksLevel extends WordsLevel {
    private String imageFileName;

    public PictureWordStacksLevel(int levelNumber, String characters, List<String> levelWords, String imageFileName) {
        super(levelNumber, characters, levelWords);
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }
}
