package org.velrivio.lalochat;

/**
 * One WhatsApp group as the stores keep it: its name, description and invite link.
 */
public class groups {
    private String groupname;
    private String description;
    private String group_url;

    public groups() {}

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroup_url() {
        return group_url;
    }

    public void setGroup_url(String group_url) {
        this.group_url = group_url;
    }
}
