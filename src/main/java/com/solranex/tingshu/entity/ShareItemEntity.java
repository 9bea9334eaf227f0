/*
 * Mutable holder for one share choice: two int icons, one for the unselected and one for the
 * selected look, a selected flag, a state string and a display name, each a public field that also
 * has a getter and setter.
 */
package com.solranex.tingshu.entity;

public class ShareItemEntity {
    public int icon;
    public int iconSelected;
    public boolean selected;
    public String state; // wxshare / wxfriends
    public String name;

    /**
     * Sets every field at once without checks, so null strings and any int values are stored
     * exactly as given.
     */
    public ShareItemEntity(int icon, int iconSelected, boolean selected, String state, String name) {
        this.icon = icon;
        this.iconSelected = iconSelected;
        this.selected = selected;
        this.state = state;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(int iconSelected) {
        this.iconSelected = iconSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
