/*
 * Holds an approver's id, name and optional company, plus a selected flag that MultiSelectDialog
 * sets and reads while the picker is open.
 */
package com.velrivia.goahead.dialog.selection;

/**
 * One approver offered by MultiSelectDialog.
 */
public class MultiSelectModel {
    /**
     * Boxed Integer, so preselected ids match it through equals.
     */
    private Integer id;
    private String name;
    private String company;
    private boolean selected;

    public MultiSelectModel(Integer id, String name, String company) {
        this.id = id;
        this.name = name;
        this.company = company;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
