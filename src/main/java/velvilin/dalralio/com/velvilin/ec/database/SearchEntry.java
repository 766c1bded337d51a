/*
 * Mutable holder filled through one setter per column when a search history row is read. Every
 * field starts at 0 or null until it is set.
 */
package velvilin.dalralio.com.velvilin.ec.database;

/**
 * One row of a search history table (_id, layoutId, btnType, content); see SearchHistoryStore.
 */
public class SearchEntry {
    private int id;
    private int layoutId;
    private int btnType;
    /**
     * The searched text; it is null until setContent is called.
     */
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
