package com.velrivia.goahead.useinterface;

public interface OnCountListener {
    /**
     * Carries three ids for a count request. The caller sets the meaning of each value.
     */
    void onCount(int category, int package_type, int countries_id);
}
