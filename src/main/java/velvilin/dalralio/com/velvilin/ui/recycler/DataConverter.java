package velvilin.dalralio.com.velvilin.ui.recycler;

import java.util.ArrayList;

/**
 * Turns a response body into list rows: {@code new XConverter().setJsonData(json).convert()}.
 */
public abstract class DataConverter {

    protected final ArrayList<MultipleItemEntity> ENTITIES = new ArrayList<>();
    private String mJsonData = null;
    private int mRequestType = 0;

    public abstract ArrayList<MultipleItemEntity> convert();

    /**
     * Returns this converter typed as the caller's variable, so the call chains and assigns.
     */
    @SuppressWarnings("unchecked")
    public <C extends DataConverter> C setJsonData(String json) {
        this.mJsonData = json;
        return (C) this;
    }

    protected String getJsonData() {
        return mJsonData;
    }

    /**
     * Tells a converter that serves several requests which one the JSON comes from.
     */
    public void setRequestType(int requestType) {
        this.mRequestType = requestType;
    }

    protected int getRequestType() {
        return mRequestType;
    }
}
