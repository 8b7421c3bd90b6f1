// Stand-in for the miracle image editor (not served): the editor's answer; editStatus is true when the image was
// saved to editor2SavedPath.
package com.miracle.view.imageeditor.bean;

import java.io.Serializable;

public class EditorResult implements Serializable {
    private final String editor2SavedPath;
    private final boolean editStatus;

    public EditorResult(String editor2SavedPath, boolean editStatus) {
        this.editor2SavedPath = editor2SavedPath;
        this.editStatus = editStatus;
    }

    public String getEditor2SavedPath() {
        return editor2SavedPath;
    }

    public boolean getEditStatus() {
        return editStatus;
    }
}
