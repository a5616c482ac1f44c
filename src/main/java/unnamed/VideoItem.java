/*
 * A plain mutable bean for one list row. Identity rests only on the path, so hash sets and list
 * lookups match rows by file location whatever their other fields hold. The id, folder name, label
 * and hidden flag are only written through setters here.
 */
package unnamed;

/**
 * One row of the video lists: a video file (type 1) or the native ad row (type 2).
 * Two items are the same video when their paths are equal.
 */
public class VideoItem {

    private String id;
    private String name;
    private String path;
    private String size;
    private String duration;
    private String bucketName;
    private String folderName;
    private String label;
    private boolean hidden;
    /**
     * Left out of equals and hashCode, so flipping it never changes where an item sits in a hash
     * set.
     */
    private boolean selected;
    /**
     * Compared by callers as a plain int; any value other than the two documented ones is stored
     * unchanged.
     */
    private int type;

    public VideoItem() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VideoItem)) {
            return false;
        }
        String other = ((VideoItem) o).path;
        // The comparison handles null: two items whose paths are both null are equal. Because
        // instanceof is used, an instance of a subclass can equal a plain VideoItem.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal paths give equal hashes, and a null path hashes to 0.
        return path == null ? 0 : path.hashCode();
    }
}
