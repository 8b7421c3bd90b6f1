package entity;

/** A pinned trend shown above the Q&A list: its id and title. */
public class TopTrendBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
