package com.almevo.zbtool.Bean;

/**
 * One bundled sound: name is the asset file name, displayName the text shown in the list.
 */
public class VoiceBean {

    private String name;
    private String displayName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
