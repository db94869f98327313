package app.model;

/**
 * One entry of the good-words list: its place in the source list, its title and its text.
 */
public class GoodWordsModel {
    public int id;
    public String title;
    public String contents;
}
