package com.welvanor;

/**
 * One status image found in the statuses folder.
 */
public class WhatsappImages {
    private String name;
    private String absolutePath;

    public WhatsappImages(String name, String absolutePath) {
        this.name = name;
        this.absolutePath = absolutePath;
    }

    /** The file's name, which viewpagerActivity.copy looks up in the statuses folder. */
    public String getName() {
        return name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }
}
