// Stand-in for the miracle image editor (not served): what to edit and where to save the edited image.
package com.miracle.view.imageeditor.bean;

import java.io.Serializable;

public class EditorSetup implements Serializable {
    private final String originalPath;
    private final String editorPath;
    private final String editor2SavedPath;
    private final boolean editable;

    public EditorSetup(String originalPath, String editorPath, String editor2SavedPath, boolean editable) {
        this.originalPath = originalPath;
        this.editorPath = editorPath;
        this.editor2SavedPath = editor2SavedPath;
        this.editable = editable;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getEditorPath() {
        return editorPath;
    }

    public String getEditor2SavedPath() {
        return editor2SavedPath;
    }
}
