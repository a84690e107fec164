package app.model;

/**
 * A tag the user files documents under; its documents are kept in Paper under "list_tag_id_" + id.
 */
public class TagItem {
    /**
     * Two tags with the same id would share one stored document list.
     */
    public int id;
    public String name;

    public TagItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
