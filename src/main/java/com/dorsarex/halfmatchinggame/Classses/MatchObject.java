package com.dorsarex.halfmatchinggame.Classses;

/**
 * One picture of a category: its drawable id and its title.
 */
public class MatchObject {
    /**
     * A drawable resource id. It is 0, and the title is null, until the setters are called.
     */
    private int image;
    private String title;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
