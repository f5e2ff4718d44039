package com.welvanor;

import java.io.Serializable;

/**
 * One status video. It travels to vedioview as the Serializable extra "obj".
 */
public class Vedio implements Serializable {
    String path;
    /** The file's name: vedioview saves the copy under it. */
    String name;

    public Vedio(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
